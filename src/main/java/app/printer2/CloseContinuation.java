/*
 * Suspension state for BluetoothTransport.writeInChunks: fields for a byte array, an output
 * stream, an offset and a length, plus the resumed result and a step label. invokeSuspend stores
 * the result, sets the top bit of label and re-enters writeInChunks with null data and stream,
 * passing itself as the continuation.
 */
package app.printer2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;
import java.io.OutputStream;

public final class CloseContinuation extends ContinuationImpl {
   public byte[] data;
   public OutputStream stream;
   public int offset;
   public int length;
   public Object result;
   public int label;
   public final BluetoothTransport connection;

   public CloseContinuation(BluetoothTransport connection, Continuation continuation) {
      super(continuation);
      this.connection = connection;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return BluetoothTransport.writeInChunks(this.connection, null, null, this);
   }
}
