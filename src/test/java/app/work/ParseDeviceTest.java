/*
 * Checks that CompatUtils.parseDevice turns saved printer JSON into a SelectedPrinter, and that it
 * reads back what CompatUtils.escapeJson writes. The tests cover the three accepted connection
 * types and the optional USB fields. They also cover escaped names, and inputs where parseDevice
 * returns null or leaves one field null.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.printer2.ConnectionType;
import app.printer2.SelectedPrinter;

import org.junit.Test;

/** Reading the saved printer JSON. */
public class ParseDeviceTest {
    @Test
    public void readsEachConnectionType() {
        SelectedPrinter bt = CompatUtils.parseDevice("{\"type\":\"bt\",\"address\":\"00:11:22:AA:BB:CC\",\"name\":\"RPP02N\"}");
        assertEquals(ConnectionType.BT, bt.type);
        assertEquals("00:11:22:AA:BB:CC", bt.address);
        assertEquals("RPP02N", bt.name);
        assertNull(bt.vendorId);
        assertNull(bt.kind);

        // The type is accepted in upper case, as well as the lower case above, and spaces after
        // the colons are allowed.
        assertEquals(ConnectionType.BLE, CompatUtils.parseDevice("{\"type\": \"BLE\", \"address\": \"AA:BB\", \"name\": \"MPT-II\"}").type);

        SelectedPrinter usb = CompatUtils.parseDevice(
                "{\"type\":\"usb\",\"address\":\"/dev/bus/usb/001/002\",\"name\":\"POS-58\",\"vendorId\":1155,\"productId\":22304,\"kind\":\"escpos\"}");
        assertEquals(ConnectionType.USB, usb.type);
        assertEquals(Integer.valueOf(1155), usb.vendorId);
        assertEquals(Integer.valueOf(22304), usb.productId);
        assertEquals("escpos", usb.kind);
    }

    @Test
    public void nameSavedWithEscapesReadsBack() {
        String name = "Kasir \"Depan\" \\ 2";
        // The name holds both a quote and a backslash, so the round trip passes only if escapeJson
        // and parseDevice agree on both escapes.
        String json = "{\"type\":\"bt\",\"address\":\"" + CompatUtils.escapeJson("AA:BB") + "\",\"name\":\""
                + CompatUtils.escapeJson(name) + "\"}";
        assertEquals(name, CompatUtils.parseDevice(json).name);
    }

    @Test
    public void nothingUsableGivesNull() {
        assertNull(CompatUtils.parseDevice(null));
        assertNull(CompatUtils.parseDevice("   "));
        // A record without a name gives null, as does a type other than bt, ble or usb.
        assertNull(CompatUtils.parseDevice("{\"type\":\"bt\",\"address\":\"AA:BB\"}"));
        assertNull(CompatUtils.parseDevice("{\"type\":\"wifi\",\"address\":\"AA:BB\",\"name\":\"X\"}"));
        // A non-numeric vendorId does not reject the record; only that field comes back null.
        assertNull(CompatUtils.parseDevice("{\"type\":\"usb\",\"address\":\"u\",\"name\":\"X\",\"vendorId\":\"abc\"}").vendorId);
    }
}
