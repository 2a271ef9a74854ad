package printer;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowUsbManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the receipt printers (a device, not rebuilt). Registers through Robolectric's
 * shadows a paired Bluetooth printer, a BLE printer that advertises and takes GATT writes on a
 * ffe1 characteristic, and an attached USB printer with a bulk OUT endpoint (the app is allowed to
 * use it once it asks); every byte the app
 * sends to one of them is captured, per connection (one print job each), and can be read back
 * as the ESC/POS stream or as the text lines it prints. The shadows in this package
 * (robolectric.properties) hand the bytes here.
 */
public final class PrinterStandIn {
    public static final String BT_ADDRESS = "00:11:22:33:AA:BB";
    public static final String BT_NAME = "RPP02N";
    public static final String BLE_ADDRESS = "00:11:22:33:CC:DD";
    public static final String BLE_NAME = "MPT-II";
    public static final String USB_NAME = "POS-58 USB";
    public static final int USB_VENDOR = 0x0416;
    public static final int USB_PRODUCT = 0x5011;
    /** The largest ATT MTU the BLE printer agrees to. */
    public static final int BLE_MTU = 185;
    public static final UUID BLE_WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    private static PrinterStandIn current;

    public final Printer bluetooth = new Printer("BT", BT_NAME + " " + BT_ADDRESS);
    public final Printer ble = new Printer("BLE", BLE_NAME + " " + BLE_ADDRESS);
    public final Printer usb = new Printer("USB", USB_NAME);
    public final UsbDevice usbDevice;
    final Map<BluetoothGatt, Printer> gatts = Collections.synchronizedMap(new IdentityHashMap<>());

    /** One printer: the jobs (connections) it received, each the bytes written in it. */
    public static final class Printer {
        public final String type;
        public final String label;
        private final List<ByteArrayOutputStream> jobs = new ArrayList<>();
        /** Size of each write as it arrived (BLE: one per characteristic write). */
        public final List<Integer> writeSizes = Collections.synchronizedList(new ArrayList<>());

        Printer(String type, String label) {
            this.type = type;
            this.label = label;
        }

        /** A new connection: the bytes written from now on form one job. */
        synchronized void startJob() {
            jobs.add(new ByteArrayOutputStream());
        }

        synchronized void receive(byte[] data, int offset, int length) {
            if (jobs.isEmpty()) {
                startJob();
            }
            jobs.get(jobs.size() - 1).write(data, offset, length);
        }

        /** The jobs that carried bytes, oldest first. */
        public synchronized List<byte[]> jobs() {
            List<byte[]> out = new ArrayList<>();
            for (ByteArrayOutputStream job : jobs) {
                if (job.size() > 0) {
                    out.add(job.toByteArray());
                }
            }
            return out;
        }

        /** The bytes of the latest job (empty when nothing was printed). */
        public byte[] lastJob() {
            List<byte[]> all = jobs();
            return all.isEmpty() ? new byte[0] : all.get(all.size() - 1);
        }

        /** The text lines the latest job prints. */
        public List<String> lastLines() {
            return printedLines(lastJob());
        }
    }

    private PrinterStandIn(Application app) {
        ShadowApplication shadowApp = Shadow.extract(app);
        // The user has allowed the app to reach nearby devices.
        shadowApp.grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);

        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);

        BluetoothDevice paired = adapter.getRemoteDevice(BT_ADDRESS);
        ShadowBluetoothDevice shadowPaired = Shadow.extract(paired);
        shadowPaired.setName(BT_NAME);
        shadowPaired.setBondState(BluetoothDevice.BOND_BONDED);
        shadowAdapter.setBondedDevices(Collections.singleton(paired));

        BluetoothDevice bleDevice = adapter.getRemoteDevice(BLE_ADDRESS);
        ShadowBluetoothDevice shadowBle = Shadow.extract(bleDevice);
        shadowBle.setName(BLE_NAME);
        shadowBle.setType(BluetoothDevice.DEVICE_TYPE_LE);
        // A GATT connection comes up at once with the printer's write characteristic.
        shadowBle.setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(
                    UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(BLE_WRITE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
            ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
            shadowGatt.addDiscoverableService(service);
            gatts.put(gatt, ble);
            ble.startJob();
            gatt.connect();
        });
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(adapter.getBluetoothLeScanner());
        shadowScanner.addScanResult(new ScanResult(bleDevice, null, -50, System.nanoTime()));

        UsbEndpoint bulkOut = new UsbEndpoint(0x01 | UsbConstants.USB_DIR_OUT, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint bulkIn = new UsbEndpoint(0x02 | UsbConstants.USB_DIR_IN, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface printerInterface = new UsbInterface(0, 0, "Printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printerInterface.setEndpoints(new Parcelable[] {bulkIn, bulkOut});
        UsbConfiguration configuration = new UsbConfiguration(1, "Default", 0x80, 50);
        configuration.setInterfaces(new Parcelable[] {printerInterface});
        usbDevice = new UsbDevice.Builder("/dev/bus/usb/001/002", USB_VENDOR, USB_PRODUCT, 0, 0, 0,
                "Printer Co", USB_NAME, "1.00", new UsbConfiguration[] {configuration}, null,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "PS58-0001";
                    }
                });
        ShadowUsbManager shadowUsb = Shadow.extract(app.getSystemService(UsbManager.class));
        shadowUsb.addOrUpdateUsbDevice(usbDevice, false);
    }

    /** Registers the three printers in the running app; replaces an earlier stand-in. */
    public static PrinterStandIn install(Application app) {
        current = new PrinterStandIn(app);
        return current;
    }

    static PrinterStandIn current() {
        return current;
    }

    /** Printer of a Bluetooth address, or null for a device the stand-in does not play. */
    Printer byAddress(String address) {
        if (BT_ADDRESS.equals(address)) {
            return bluetooth;
        }
        return BLE_ADDRESS.equals(address) ? ble : null;
    }

    /** Every job of every printer as readable text, for a run's output. */
    public String report() {
        StringBuilder out = new StringBuilder();
        for (Printer printer : new Printer[] {bluetooth, ble, usb}) {
            int number = 0;
            for (byte[] job : printer.jobs()) {
                out.append("---- ").append(printer.type).append(' ').append(printer.label)
                        .append(", job ").append(++number).append(", ").append(job.length).append(" bytes ----\n");
                for (String line : printedLines(job)) {
                    out.append(line).append('\n');
                }
            }
        }
        return out.toString();
    }

    /**
     * The text an ESC/POS stream prints, one entry per line feed: printable bytes (Latin-1, as
     * the app encodes them) are kept, the commands it uses are skipped by their lengths.
     */
    public static List<String> printedLines(byte[] data) {
        List<String> lines = new ArrayList<>();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int i = 0;
        while (i < data.length) {
            int b = data[i] & 0xFF;
            if (b == 0x1B && i + 1 < data.length) {
                int command = data[i + 1] & 0xFF;
                i += command == '@' ? 2 : command == 'p' ? 5 : 3;
            } else if (b == 0x1D && i + 1 < data.length) {
                int command = data[i + 1] & 0xFF;
                if (command == 'V' && i + 2 < data.length && (data[i + 2] & 0xFF) >= 65) {
                    i += 4;
                } else {
                    i += 3;
                }
            } else if (b == 0x0A) {
                lines.add(new String(line.toByteArray(), StandardCharsets.ISO_8859_1));
                line.reset();
                i++;
            } else {
                if (b >= 0x20 && b != 0x7F && (b < 0x80 || b >= 0xA0)) {
                    line.write(b);
                }
                i++;
            }
        }
        if (line.size() > 0) {
            lines.add(new String(line.toByteArray(), StandardCharsets.ISO_8859_1));
        }
        return lines;
    }
}
