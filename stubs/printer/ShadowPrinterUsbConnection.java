package printer;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Part of the printer stand-in: bulk transfers to the USB printer land in the stand-in, one job
 * per opened connection (the stock shadow pipes them to a reader the test would have to run).
 */
@Implements(UsbDeviceConnection.class)
public class ShadowPrinterUsbConnection extends ShadowUsbDeviceConnection {
    private boolean started;

    @Override
    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        PrinterStandIn standIn = PrinterStandIn.current();
        if (standIn == null) {
            return super.bulkTransfer(endpoint, buffer, offset, length, timeout);
        }
        if (!started) {
            standIn.usb.startJob();
            started = true;
        }
        standIn.usb.receive(buffer, offset, length);
        return length;
    }
}
