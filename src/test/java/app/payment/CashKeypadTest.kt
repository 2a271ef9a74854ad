/*
 * Checks CashViewModel's keypad without Android: each key string goes to inputDigit in order and
 * the amount is read back. The keys helper keeps one view model across calls, so each assertion
 * continues from the amount the previous one left.
 */
package app.payment

import org.junit.Assert.assertEquals
import org.junit.Test

/** The cash keypad's rules (CashViewModel.inputDigit): digits, "000", delete and the 99,999,999 cap. */
class CashKeypadTest {
    /**
     * Read as Number so the amount compares as a Long, whatever numeric type the state holds.
     */
    private fun CashViewModel.amount() = (amountState.value as Number).toLong()

    private fun CashViewModel.keys(vararg keys: String): Long {
        keys.forEach { inputDigit(it) }
        return amount()
    }

    @Test
    fun digitsZerosAndDelete() {
        val vm = CashViewModel()
        assertEquals(0L, vm.keys("0", "0"))
        assertEquals(5L, vm.keys("5"))
        assertEquals(5_000L, vm.keys("000"))
        assertEquals(500_001L, vm.keys("0", "1"))
        // del drops the last digit: 500,001 becomes 50,000.
        assertEquals(50_000L, vm.keys("del"))
        assertEquals(0L, vm.keys("del", "del", "del", "del", "del"))
    }

    @Test
    fun amountsAboveTheCapAreIgnored() {
        val vm = CashViewModel()
        assertEquals(99_999_999L, vm.keys("9", "9", "9", "9", "9", "9", "9", "9"))
        assertEquals(99_999_999L, vm.keys("9"))
        assertEquals(99_999_999L, vm.keys("000"))
        assertEquals(9_999_999L, vm.keys("del"))
        // 9,999,999 + "000" would be 9,999,999,000: refused; a digit still fits.
        assertEquals(9_999_999L, vm.keys("000"))
        // A multi-character key is appended whole: "12" then "345" gives 12,345.
        assertEquals(12_345L, CashViewModel().keys("12", "345"))
    }
}
