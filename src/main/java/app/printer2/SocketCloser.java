/*
 * Coroutine body that releases the Bluetooth socket held by a BluetoothTransport. It never
 * suspends, so invoke runs a fresh copy to the end and returns Unit.
 */
package app.printer2;

import android.bluetooth.BluetoothSocket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

import java.io.IOException;

public final class SocketCloser extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BluetoothTransport connection;

   public SocketCloser(BluetoothTransport connection, Continuation continuation) {
      super(2, continuation);
      this.connection = connection;
   }

   public final Continuation create(Object value, Continuation continuation) {
      BluetoothTransport transport = this.connection;
      return new SocketCloser(transport, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      SocketCloser closer = (SocketCloser)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      closer.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      BluetoothTransport transport = this.connection;
      BluetoothSocket socket = transport.socket;
      // The field is cleared before closing, so the transport reports no socket even if close
      // fails. An IOException from close is swallowed, and a null socket makes the call a no-op.
      transport.socket = null;
      if(socket != null) {
         try {
            socket.close();
         } catch (IOException ignored) {
         }
      }

      return Unit.INSTANCE;
   }
}
