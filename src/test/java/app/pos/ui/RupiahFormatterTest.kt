/*
 * formatRupiah prefixes Rp and a space, groups thousands with dots, shows no fraction, and keeps a
 * minus sign after the prefix.
 */
package app.pos.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RupiahFormatterTest {
    @Test
    fun groupsThousandsWithDotsAndNoFraction() {
        assertEquals("Rp 1.500.000", formatRupiah(1_500_000))
        assertEquals("Rp -25.000", formatRupiah(-25_000))
    }
}
