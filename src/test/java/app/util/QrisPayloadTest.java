/*
 * Builds a static QRIS payload from fixed fields and a reference CRC-16/CCITT-FALSE. Against it,
 * the tests check AppUtils.isValidQris and AppUtils.buildQrisWithAmount. A built payload is
 * expected to switch the leading "010211" to "010212", insert the amount as tag 54 just before
 * "5802ID", and end with a CRC recomputed over everything up to and including "6304". Bad payloads
 * and non-positive amounts must throw IllegalArgumentException with fixed messages.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The static-QRIS check and the payload with the amount (tag 54) and its CRC. */
public class QrisPayloadTest {
    /** CRC-16/CCITT-FALSE: polynomial 0x1021, initial 0xFFFF, no reflection, no final xor. */
    private static String crc(String data) {
        int crc = 0xFFFF;
        for (byte b : data.getBytes(java.nio.charset.StandardCharsets.US_ASCII)) {
            for (int i = 0; i < 8; i++) {
                // Bits are taken most significant first; the feedback is the data bit XOR the
                // register's top bit.
                boolean bit = ((b >> (7 - i) & 1) == 1) ^ ((crc >> 15 & 1) == 1);
                // The mask keeps the register at 16 bits after the shift.
                crc = (crc << 1) & 0xFFFF;
                if (bit) {
                    crc ^= 0x1021;
                }
            }
        }
        // Four uppercase hex digits, zero-padded, as the payload's CRC field holds them.
        return String.format("%04X", crc);
    }

    private static final String MERCHANT = "26570011ID.DANA.WWW011893600915010211234502091021123450303UMI";
    private static final String HEAD = "000201010211" + MERCHANT + "52045814" + "5303360";
    private static final String TAIL = "5802ID" + "5909TOKO KITA" + "6007JAKARTA" + "6304";
    /**
     * The CRC covers HEAD + TAIL, whose last field "6304" announces the 4-character CRC itself.
     */
    private static final String STATIC = HEAD + TAIL + crc(HEAD + TAIL);

    @Test
    public void checkValueOfTheTestCrc() {
        // 29B1 is this CRC variant's check value over the ASCII digits 1 to 9. It confirms the
        // helper before the other tests rely on it.
        assertEquals("29B1", crc("123456789"));
    }

    @Test
    public void amountGoesBeforeCountryWithFreshCrc() {
        String dynamicHead = "000201010212" + MERCHANT + "52045814" + "5303360";
        // Tag 54, length 05, value 15000.
        String body = dynamicHead + "540515000" + TAIL;
        assertEquals(body + crc(body), AppUtils.buildQrisWithAmount(STATIC, 15_000L));
        // A one-digit amount has its length written as two digits; the merchant data, which
        // also holds "010211", is left as it is.
        String small = dynamicHead + "54015" + TAIL;
        // A 5 is written as "54015", its length padded to "01". Surrounding spaces and CRLF are
        // dropped before building.
        assertEquals(small + crc(small), AppUtils.buildQrisWithAmount(" " + STATIC + "\r\n", 5L));
    }

    @Test
    public void staticCheck() {
        assertTrue(AppUtils.isValidQris(STATIC));
        // Whitespace inside and around the payload is ignored by the check.
        assertTrue(AppUtils.isValidQris("\t" + STATIC.substring(0, 40) + "\n" + STATIC.substring(40)));
        assertFalse(AppUtils.isValidQris(null));
        assertFalse(AppUtils.isValidQris(STATIC.replace("5802ID", "5802SG")));
        // A CRC field that is not hex fails the check.
        assertFalse(AppUtils.isValidQris(STATIC.substring(0, STATIC.length() - 4) + "12XZ"));
        // A short payload that has the country field and a CRC field is still rejected.
        assertFalse(AppUtils.isValidQris("0002015802ID6304ABCD"));
    }

    @Test
    public void rejectsInvalidPayloadAndAmount() {
        IllegalArgumentException badPayload = assertThrows(IllegalArgumentException.class,
                () -> AppUtils.buildQrisWithAmount("hello", 10_000L));
        assertEquals("invalid QRIS payload", badPayload.getMessage());
        IllegalArgumentException badAmount = assertThrows(IllegalArgumentException.class,
                () -> AppUtils.buildQrisWithAmount(STATIC, 0L));
        assertEquals("invalid amount", badAmount.getMessage());
    }
}
