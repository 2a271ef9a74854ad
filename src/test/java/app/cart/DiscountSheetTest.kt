/*
 * Opens the cart sheet over a one-line cart, then opens DiscountSheetFragment with the shop's
 * discount configs and the cart's current discount. Its applied and cleared callbacks are wired to
 * the cart fragment before it is shown. Tests read the rows and tap or type codes. They then check
 * the discount written into cartState, the toast, the sheet's dismissal and the cart's money rows.
 * The one line is Kopi Susu Aren at 28,000, with the fixture's 5 % service and 11 % tax.
 */
package app.cart

import android.view.View
import android.widget.TextView
import app.cart.CartTestHost.Companion.waitFor
import app.cart.ui.CartFragment
import app.cart.ui.CartItemClickLambda
import app.discount.DiscountSheetFragment
import com.dorralin.core.cart.Amount
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.cart.Percent
import com.dorralin.core.net.model.DiscountConfig
import com.dorralin.pos.v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tasks.ClearDiscountTask

/** The discount sheet of the cart: the shop's codes, applying one by tap or by typed code, and removing it. */
@RunWith(RobolectricTestRunner::class)
class DiscountSheetTest {
    private lateinit var host: CartTestHost
    private lateinit var cart: CartFragment

    @Before
    fun start() {
        CartTestHost.db = CartTestHost.memoryDb()
        // Cached before the host is built, so the repository already holds the fixture's discounts
        // when discountSheet() reads them.
        CatalogFixture.cache(CartTestHost.db)
        host = Robolectric.buildActivity(CartTestHost::class.java).setup().get()
        val catalog = CatalogFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(R.id.tabContent, catalog).commitNow()
        waitFor { catalog.productAdapter.itemCount == 4 }
        waitFor { catalog.rvProducts.findViewHolderForAdapterPosition(0) != null }
        // Adds Kopi Susu Aren once, so the discounts here apply to 28,000.
        catalog.rvProducts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        CartFragment.newInstance().show(host.supportFragmentManager, "CartSheet")
        waitFor { (host.supportFragmentManager.findFragmentByTag("CartSheet") as? CartFragment)?.binding != null }
        cart = host.supportFragmentManager.findFragmentByTag("CartSheet") as CartFragment
    }

    /** Opens the sheet with the shop's discounts and the cart's callbacks, as the cart sheet's discount button does. */
    private fun discountSheet(discounts: List<DiscountConfig> = host.catalogRepository.discounts): DiscountSheetFragment {
        // The current discount is passed so the sheet can preselect its row and prefill its code.
        val sheet = DiscountSheetFragment.newInstance(discounts, host.cartState.value.discount)
        // The callbacks are set before show(), so they are in place when the sheet handles its
        // first tap.
        sheet.onDiscountApplied = CartItemClickLambda(cart, 0)
        sheet.onDiscountCleared = ClearDiscountTask(10, cart)
        sheet.show(host.supportFragmentManager, "DiscountSheet")
        // binding becomes non-null only once the dialog's view exists, after the looper runs the
        // show transaction.
        waitFor { sheet.binding != null }
        return sheet
    }

    private fun DiscountSheetFragment.row(position: Int): View {
        waitFor { binding!!.rvDiscountCodes.findViewHolderForAdapterPosition(position) != null }
        return binding!!.rvDiscountCodes.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * True once the discount sheet has been dismissed.
     */
    private fun gone() = host.supportFragmentManager.findFragmentByTag("DiscountSheet") == null

    @Test
    fun listsTheShopsCodesWithTheirValues() {
        val sheet = discountSheet()
        // All three configs are listed, including the inactive LAMA.
        assertEquals(3, sheet.binding!!.rvDiscountCodes.adapter!!.itemCount)
        // Codes are shown upper-cased as configured, with the hyphen kept.
        assertEquals(listOf("HEMAT-10", "POTONG5K"), (0..1).map { sheet.row(it).text(R.id.tvCode) })
        assertEquals("Hemat 10%", sheet.row(0).text(R.id.tvLabel))
        assertEquals(View.GONE, sheet.row(1).findViewById<View>(R.id.tvLabel).visibility)
        // A PERCENT config shows as a percentage, and an AMOUNT config shows in rupiah.
        assertEquals(listOf("10%", "Rp 5.000"), (0..1).map { sheet.row(it).text(R.id.tvValue) })
        // With no discount on the cart, the clear button stays hidden.
        assertEquals(View.GONE, sheet.binding!!.btnClear.visibility)
    }

    @Test
    fun tappingACodeAppliesItToTheCart() {
        val sheet = discountSheet()
        sheet.row(0).performClick()
        // The applied code drops the hyphen, and the percent becomes a fraction: 10.0 becomes 0.1.
        assertEquals(Percent(0.1, "HEMAT10"), host.cartState.value.discount)
        assertEquals("Diskon HEMAT10 dipasang", ShadowToast.getTextOfLatestToast())
        waitFor { gone() }
        // 10 % of 28,000 is 2,800.
        waitFor { cart.binding!!.discountValue.text.toString() == "-Rp 2.800" }
    }

    @Test
    fun aTypedCodeIsAppliedWhenActiveAndOtherwiseExplained() {
        val sheet = discountSheet()
        val b = sheet.binding!!
        b.inputCode.setText("--")
        b.btnApply.performClick()
        // A code with no letters or digits counts as empty.
        assertEquals("Masukkan kode diskon", b.tilCode.error)
        b.inputCode.setText("lama")
        // Changing the text clears the previous error.
        assertNull(b.tilCode.error)
        b.btnApply.performClick()
        // LAMA exists but is inactive, so it is refused like an unknown code.
        assertEquals("Kode tidak ditemukan atau tidak aktif", b.tilCode.error)
        b.inputCode.setText("XYZ")
        b.btnApply.performClick()
        assertEquals("Kode tidak ditemukan atau tidak aktif", b.tilCode.error)
        assertEquals(NoDiscount.None, host.cartState.value.discount)

        // Case, the leading space and the inner space are ignored, so " potong 5k" matches
        // POTONG5K.
        b.inputCode.setText(" potong 5k")
        b.btnApply.performClick()
        assertEquals(Amount(5_000.0, "POTONG5K"), host.cartState.value.discount)
        waitFor { gone() }
    }

    @Test
    fun removingTheDiscountClearsItFromTheCart() {
        host.cartState.value = CartState.copy(host.cartState.value, null, Amount(5_000.0, "POTONG5K"), false, 5)
        val sheet = discountSheet()
        // The current code is prefilled, and its row at position 1 is selected.
        assertEquals("POTONG5K", sheet.binding!!.inputCode.text.toString())
        waitFor { sheet.row(1).isSelected }
        assertEquals(View.VISIBLE, sheet.binding!!.btnClear.visibility)
        sheet.binding!!.btnClear.performClick()
        assertEquals(NoDiscount.None, host.cartState.value.discount)
        waitFor { gone() }
        // The cart's discount button returns to its default text once no discount is applied.
        waitFor { cart.binding!!.discountButton.text.toString() == "Pasang kode diskon" }
    }

    @Test
    fun configuredValuesAreClampedWhenApplied() {
        val sheet = discountSheet(listOf(
            DiscountConfig("GRATIS", null, "PERCENT", 150.0),
            DiscountConfig("MINUS", null, "PERCENT", -5.0),
            DiscountConfig("RECEH", null, "AMOUNT", 0.25),
        ))
        sheet.row(0).performClick()
        // 100 % and more stop at 99.99 %: 28,000 less 27,997.2 leaves something to pay.
        waitFor { cart.binding!!.discountValue.text.toString() == "-Rp 27.997" }
        // After the discount, 2.8 is left. Service adds 0.14 and tax 11 % of 2.94 adds 0.3234,
        // giving 3.2634, shown as 3.
        assertEquals("Rp 3", cart.binding!!.totalText.text.toString())

        val again = discountSheet(listOf(DiscountConfig("MINUS", null, "PERCENT", -5.0), DiscountConfig("RECEH", null, "AMOUNT", 0.25)))
        again.row(0).performClick()
        // A negative percent is clamped so that no discount shows, and the row hides.
        waitFor { cart.binding!!.discountRow.visibility == View.GONE }
        val third = discountSheet(listOf(DiscountConfig("RECEH", null, "AMOUNT", 0.25)))
        third.row(0).performClick()
        // An amount below 1 is raised to 1.
        assertEquals(Amount(1.0, "RECEH"), host.cartState.value.discount)
    }
}
