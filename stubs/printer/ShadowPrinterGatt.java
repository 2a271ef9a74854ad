/*
 * Each write records its value and size in PrinterStandIn. requestMtu answers at once through the
 * callback, capped at BLE_MTU, where Android's answer arrives later from the device.
 */
package printer;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** Part of the printer stand-in: every chunk written to the BLE printer's characteristic is kept. */
@Implements(BluetoothGatt.class)
public class ShadowPrinterGatt extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt gatt;

    @Override
    @Implementation(minSdk = 33)
    protected int writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        record(value);
        return super.writeCharacteristic(characteristic, value, writeType);
    }

    @Override
    @Implementation
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        record(characteristic.getValue());
        return super.writeCharacteristic(characteristic);
    }

    /** The printer grants at most its own MTU. */
    @Override
    @Implementation
    protected boolean requestMtu(int mtu) {
        BluetoothGattCallback callback = getGattCallback();
        if (callback == null) {
            return false;
        }
        callback.onMtuChanged(gatt, Math.min(mtu, PrinterStandIn.BLE_MTU), BluetoothGatt.GATT_SUCCESS);
        return true;
    }

    private void record(byte[] value) {
        PrinterStandIn standIn = PrinterStandIn.current();
        PrinterStandIn.Printer printer = standIn == null ? null : standIn.gatts.get(gatt);
        if (printer != null && value != null) {
            printer.receive(value, 0, value.length);
            printer.writeSizes.add(value.length);
        }
    }
}
