/*
 * Drives the cart bottom sheet through a CartTestHost that holds a CatalogFragment. Every cart
 * change goes through catalog taps or the shared cartState flow, and the sheet reads that same
 * flow. Each test caches a catalog, builds the host, taps product cells to fill the cart, then
 * shows a CartFragment. It then checks the sheet's line rows, money rows, GoFood switch or payment
 * hand-off. Robolectric runs layout and posted work on the main looper, so each view read goes
 * through waitFor, which idles the looper until the condition holds.
 */
package app.cart

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.cart.CartTestHost.Companion.waitFor
import app.cart.ui.CartFragment
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.Percent
import com.dorralin.core.net.model.CatalogCharges
import com.dorralin.core.net.model.CatalogProduct
import com.dorralin.core.net.model.CatalogResponse
import com.dorralin.pos.v2.R
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The cart sheet over the catalog: its lines, totals, GoFood prices and payment. */
@RunWith(RobolectricTestRunner::class)
class CartSheetTest {
    /**
     * Set by open(); a test that skips open() must not read these.
     */
    private lateinit var controller: ActivityController<CartTestHost>
    private lateinit var host: CartTestHost
    private lateinit var catalog: CatalogFragment

    @Before
    fun start() {
        // Each test gets a fresh in-memory database, because CartTestHost.db is a companion field
        // that outlives any single test.
        CartTestHost.db = CartTestHost.memoryDb()
    }

    private fun open(response: CatalogResponse = CatalogFixture.catalog()) {
        // The catalog is cached before the activity is built. That way the CatalogRepository
        // created in the host's onCreate, and the fragment, find it without any network call.
        CatalogFixture.cache(CartTestHost.db, response)
        controller = Robolectric.buildActivity(CartTestHost::class.java).setup()
        host = controller.get()
        catalog = CatalogFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(R.id.tabContent, catalog).commitNow()
        // Products arrive asynchronously, and tapping before the adapter holds all of them would
        // hit missing positions.
        waitFor { catalog.productAdapter.itemCount == response.products.size }
    }

    private fun tap(position: Int) {
        // RecyclerView binds view holders only after a layout pass on the looper, so a holder can
        // still be null right after the data arrives.
        waitFor { catalog.rvProducts.findViewHolderForAdapterPosition(position) != null }
        catalog.rvProducts.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun sheet(): CartFragment {
        // show() does not execute its transaction at once, so the fragment and its binding appear
        // only after the looper runs. The tag is how later lookups and the dismissal checks find
        // it.
        CartFragment.newInstance().show(host.supportFragmentManager, "CartSheet")
        waitFor { (host.supportFragmentManager.findFragmentByTag("CartSheet") as? CartFragment)?.binding != null }
        return host.supportFragmentManager.findFragmentByTag("CartSheet") as CartFragment
    }

    private fun CartFragment.row(position: Int): View {
        waitFor { binding!!.rvCartLines.findViewHolderForAdapterPosition(position) != null }
        return binding!!.rvCartLines.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The state's lines are cast to CartLine to reach id, price and qty.
     */
    private fun lines() = host.cartState.value.lines.map { it as CartLine }

    @Test
    fun linesChangeWithPlusMinusAndTheLastRemovalClosesTheSheet() {
        open()
        // tap(0) adds Kopi Susu Aren at 28,000 and tap(1) adds Americano at 25,000, one of each.
        tap(0)
        tap(1)
        val cart = sheet()
        assertEquals("Kopi Susu Aren", cart.row(0).text(R.id.tvLineName))
        assertEquals("Rp 28.000 × 1", cart.row(0).text(R.id.tvLinePrice))
        // At quantity 1 the minus button shows a removal glyph, and its content description names
        // the product; at quantity 2 it changes to a minus sign.
        assertEquals("×", cart.row(0).text(R.id.btnMinus))
        assertEquals("Hapus Kopi Susu Aren", cart.row(0).findViewById<View>(R.id.btnMinus).contentDescription)

        cart.row(0).findViewById<View>(R.id.btnPlus).performClick()
        // Plus doubles the line: 28,000 × 2 = 56,000.
        waitFor { cart.row(0).text(R.id.tvLineSum) == "Rp 56.000" }
        assertEquals("2", cart.row(0).text(R.id.tvLineQty))
        assertEquals("−", cart.row(0).text(R.id.btnMinus))

        cart.row(0).findViewById<View>(R.id.btnMinus).performClick()
        waitFor { cart.row(0).text(R.id.tvLineQty) == "1" }
        // Minus at quantity 1 removes the line, so Americano moves up to row 0 and only k2
        // remains.
        cart.row(0).findViewById<View>(R.id.btnMinus).performClick()
        waitFor { cart.row(0).text(R.id.tvLineName) == "Americano" }
        assertEquals(listOf("k2"), lines().map { it.id })
        // Removing the last line both empties the cart and dismisses the sheet.
        cart.row(0).findViewById<View>(R.id.btnMinus).performClick()
        waitFor { host.supportFragmentManager.findFragmentByTag("CartSheet") == null }
        assertTrue(lines().isEmpty())
    }

    @Test
    fun totalsFollowTheMoneyRules() {
        open()
        tap(0)
        // Two taps on the same cell make one line of quantity 2, so the subtotal is 2 × 28,000 +
        // 25,000 = 81,000.
        tap(0)
        tap(1)
        host.cartState.value = com.dorralin.core.cart.CartState.copy(host.cartState.value, null, Percent(0.1, "HEMAT10"), false, 5)
        val b = sheet().binding!!
        waitFor { b.totalText.text.isNotEmpty() }
        // 81,000 less 10 % is 72,900; service 5 % is 3,645; PPN 11 % on 76,545 is 8,419.95.
        assertEquals("Rp 81.000", b.subtotalText.text.toString())
        assertEquals(View.VISIBLE, b.discountRow.visibility)
        assertEquals("Diskon HEMAT10", b.discountLabel.text.toString())
        assertEquals("-Rp 8.100", b.discountValue.text.toString())
        assertEquals("Service 5%", b.serviceLabel.text.toString())
        assertEquals("Rp 3.645", b.serviceValue.text.toString())
        assertEquals("PPN 11%", b.taxLabel.text.toString())
        // The tax of 8,419.95 is shown rounded. The total 72,900 + 3,645 + 8,419.95 = 84,964.95
        // rounds to 84,965.
        assertEquals("Rp 8.420", b.taxValue.text.toString())
        assertEquals("Rp 84.965", b.totalText.text.toString())
        assertEquals("Bayar  Rp 84.965", b.checkoutButton.text.toString())
        assertTrue(b.discountButton.isSelected)
        assertEquals("Diskon HEMAT10", b.discountButton.text.toString())
        // The count sums quantities (2 + 1), not lines.
        assertEquals("#  3", b.itemCount.text.toString())
    }

    @Test
    fun inclusiveTaxIsShownAsIncludedAndNotAdded() {
        open(CatalogFixture.catalog(charges = CatalogCharges(taxRate = 11.0, taxInclusive = true, serviceRate = 0.0)))
        // Four taps on Americano give 4 × 25,000 = 100,000.
        tap(1)
        tap(1)
        tap(1)
        tap(1)
        val b = sheet().binding!!
        waitFor { b.totalText.text.isNotEmpty() }
        assertEquals(View.GONE, b.discountRow.visibility)
        assertEquals(View.GONE, b.serviceRow.visibility)
        assertEquals("Termasuk PPN 11%", b.taxLabel.text.toString())
        // Inclusive tax is taken out of the price: 100,000 × 11 / 111 ≈ 9,909.9, shown as 9,910,
        // while the total stays 100,000. With no discount and zero service, both of those rows are
        // hidden.
        assertEquals("Rp 9.910", b.taxValue.text.toString())
        assertEquals("Rp 100.000", b.totalText.text.toString())
        assertEquals("Pasang kode diskon", b.discountButton.text.toString())
    }

    @Test
    fun partsAreRoundedEachOnItsOwn() {
        open(CatalogFixture.catalog(charges = CatalogCharges(taxRate = 0.0, taxInclusive = false, serviceRate = 12.5),
            products = listOf(CatalogProduct("x", "Permen", 15, "Snack"))))
        tap(0)
        host.cartState.value = com.dorralin.core.cart.CartState.copy(host.cartState.value, null, Percent(0.1, ""), false, 5)
        val b = sheet().binding!!
        waitFor { b.totalText.text.isNotEmpty() }
        // 15 less 1.5 is 13.5; service 12.5 % of it is 1.6875: shown 2 and 2, total round(15.1875) = 15.
        assertEquals("-Rp 2", b.discountValue.text.toString())
        // An empty discount code leaves the label without a code.
        assertEquals("Diskon", b.discountLabel.text.toString())
        assertEquals("Service 12.5%", b.serviceLabel.text.toString())
        assertEquals("Rp 2", b.serviceValue.text.toString())
        // A zero tax rate hides the tax row.
        assertEquals(View.GONE, b.taxRow.visibility)
        // The total rounds the unrounded sum, not the sum of the rounded parts shown.
        assertEquals("Rp 15", b.totalText.text.toString())
    }

    @Test
    fun goFoodPricesReplaceBasePricesWhileOn() {
        open()
        tap(0)
        // tap(2) adds Matcha Latte, whose GoFood price is 0.
        tap(2)
        val cart = sheet()
        val switch = cart.binding!!.selectAll as MaterialSwitch
        // The switch is pressed around the click so it counts as a user toggle.
        // settingTheSwitchFromStateChangesNoPrices shows that a checked change without a press
        // leaves prices alone.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
        waitFor { host.cartState.value.gojek }
        // A product without a GoFood price (0 here) keeps its base price.
        assertEquals(listOf(33_000L, 36_000L), lines().map { it.price })
        assertEquals(View.VISIBLE, cart.binding!!.gojekPanel.visibility)
        // Kopi Susu Aren now shows its GoFood price of 33,000.
        waitFor { cart.row(0).text(R.id.tvLinePrice) == "Rp 33.000 × 1" }

        // A product added while GoFood is on gets its GoFood price; one already in the cart only grows.
        tap(1)
        tap(0)
        // k1 stays at 33,000 and grows to quantity 2. Americano has no GoFood price, so it enters
        // at its base 25,000.
        assertEquals(listOf(33_000L to 2, 36_000L to 1, 25_000L to 1), lines().map { it.price to it.qty })

        switch.isPressed = true
        switch.performClick()
        waitFor { !host.cartState.value.gojek }
        // Turning GoFood off restores the base prices: k1 goes back to 28,000 and the others are
        // unchanged.
        assertEquals(listOf(28_000L, 36_000L, 25_000L), lines().map { it.price })
        assertEquals(View.GONE, cart.binding!!.gojekPanel.visibility)
    }

    @Test
    fun settingTheSwitchFromStateChangesNoPrices() {
        open()
        tap(0)
        val cart = sheet()
        (cart.binding!!.selectAll as MaterialSwitch).isChecked = true
        // Idles the looper once so any work posted by the check change runs before the assertions.
        waitFor { true }
        assertFalse(host.cartState.value.gojek)
        assertEquals(listOf(28_000L), lines().map { it.price })
    }

    @Test
    fun payOpensThePaymentSheetWithTheTotals() {
        open()
        tap(1)
        val cart = sheet()
        waitFor { cart.binding!!.checkoutButton.isEnabled }
        cart.binding!!.checkoutButton.performClick()
        waitFor { host.supportFragmentManager.findFragmentByTag("PaySheet") != null }
        val pay = host.supportFragmentManager.findFragmentByTag("PaySheet") as DialogFragment
        // 25,000 + 5 % service 1,250 + 11 % PPN 2,887.5 = 29,137.5
        assertEquals(29_138L, pay.requireArguments().getLong("total"))
        // Handing off to the payment sheet also dismisses the cart sheet.
        waitFor { host.supportFragmentManager.findFragmentByTag("CartSheet") == null }
    }
}
