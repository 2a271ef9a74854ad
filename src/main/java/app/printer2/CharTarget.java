/*
 * Holds the write characteristic chosen by BleGattCallback.onMtuChanged, together with whether to
 * write without response; that method copies both fields onto the BleTransport. Two targets are
 * equal only when the characteristic and the flag both match.
 */
package app.printer2;

import android.bluetooth.BluetoothGattCharacteristic;

import kotlin.jvm.internal.Intrinsics;

public final class CharTarget {
   public final BluetoothGattCharacteristic characteristic;
   public final boolean writeWithoutResponse;

   public CharTarget(BluetoothGattCharacteristic characteristic, boolean writeWithoutResponse) {
      this.characteristic = characteristic;
      this.writeWithoutResponse = writeWithoutResponse;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CharTarget)) {
         return false;
      } else {
         CharTarget that = (CharTarget)other;
         BluetoothGattCharacteristic otherCharacteristic = that.characteristic;
         if(!Intrinsics.areEqual(this.characteristic, otherCharacteristic)) {
            return false;
         } else {
            return this.writeWithoutResponse == that.writeWithoutResponse;
         }
      }
   }

   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so the same characteristic hashes
      // differently for each write mode.
      return this.characteristic.hashCode() * 31 + Boolean.hashCode(this.writeWithoutResponse);
   }

   public final String toString() {
      BluetoothGattCharacteristic target = this.characteristic;
      boolean withoutResponse = this.writeWithoutResponse;
      return "CharTarget(char=" + target + ", wwr=" + withoutResponse + ")";
   }
}
