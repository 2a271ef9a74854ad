/*
 * Each call for a paired printer address gives a new socket whose writes start a new
 * PrinterStandIn job; unlike Android's, this socket's stream ignores close and flush instead of
 * closing the socket.
 */
package printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.UUID;

/**
 * Part of the printer stand-in: an RFCOMM socket to the paired printer is a fresh socket per
 * connection whose output lands in the stand-in (the stock shadow hands out one shared socket).
 */
@Implements(BluetoothDevice.class)
public class ShadowPrinterDevice extends ShadowBluetoothDevice {
    @RealObject
    private BluetoothDevice device;

    @Override
    @Implementation
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        PrinterStandIn standIn = PrinterStandIn.current();
        PrinterStandIn.Printer printer = standIn == null ? null : standIn.byAddress(device.getAddress());
        if (printer == null) {
            return super.createRfcommSocketToServiceRecord(uuid);
        }
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        printer.startJob();
        shadowSocket.setOutputStream(new PipedOutputStream() {
            @Override
            public void write(int b) {
                printer.receive(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                printer.receive(b, off, len);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return socket;
    }
}
