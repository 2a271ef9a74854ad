/*
 * Suspension state for BleTransport.writeChunk: a transport, the data, a characteristic, a chunk
 * array, an offset, a length, a chunk size and a written count, plus the resumed result and a step
 * label. invokeSuspend stores the result, sets the top bit of label and re-enters writeChunk with
 * itself as the continuation, passing null and 0 for the rest.
 */
package app.printer2;

import android.bluetooth.BluetoothGattCharacteristic;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.IOException;

public final class WriteContinuation extends ContinuationImpl {
   public BleTransport connection;
   public Object data;
   public BluetoothGattCharacteristic characteristic;
   public byte[] chunk;
   public int offset;
   public int length;
   public int chunkSize;
   public int written;
   public Object result;
   public int label;
   public final BleTransport transport;

   public WriteContinuation(BleTransport transport, Continuation continuation) {
      super(continuation);
      this.transport = transport;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return BleTransport.writeChunk(this.transport, null, null, null, 0, 0, 0, this);
   }
}
