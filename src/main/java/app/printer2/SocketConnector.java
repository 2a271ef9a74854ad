/*
 * Coroutine body that opens an RFCOMM link from a BluetoothTransport to the printer at a
 * PrinterRef's address, using the transport's SPP_UUID service record. It first detaches and
 * closes any socket the transport still holds, then connects a new one and stores it only after
 * connect succeeds. It never suspends, so invoke runs a fresh copy to the end and returns Unit.
 */
package app.printer2;

import android.bluetooth.BluetoothSocket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import java.io.IOException;

public final class SocketConnector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BluetoothTransport connection;
   public final PrinterRef printer;

   public SocketConnector(BluetoothTransport connection, PrinterRef printer, Continuation continuation) {
      super(2, continuation);
      this.connection = connection;
      this.printer = printer;
   }

   public final Continuation create(Object value, Continuation continuation) {
      BluetoothTransport transport = this.connection;
      PrinterRef target = this.printer;
      return new SocketConnector(transport, target, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      SocketConnector connector = (SocketConnector)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      connector.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      // The outer catch rethrows any Throwable unchanged, so callers get the original IOException
      // type even though this method declares none.
      try {
         ResultKt.throwOnFailure(result);
         BluetoothTransport transport = this.connection;
         BluetoothSocket previous = transport.socket;
         // Clearing the field before the new connect means a failed attempt leaves the transport
         // with no socket, not the old one.
         transport.socket = null;
         if(previous != null) {
            try {
               previous.close();
            } catch (IOException ignored) {
            }
         }

         BluetoothSocket socket = this.connection.bluetoothAdapter.getRemoteDevice(this.printer.address).createRfcommSocketToServiceRecord(BluetoothTransport.SPP_UUID);
         // Blocks until connected or throws. The socket is stored only after success; a failed
         // one is closed, and the error reaches the caller unchanged.
         try {
            socket.connect();
         } catch (IOException failed) {
            try {
               socket.close();
            } catch (IOException ignored) {
            }
            throw failed;
         }
         this.connection.socket = socket;
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
