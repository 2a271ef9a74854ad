package app.cart

import app.cart.ui.CartFragment
import app.discount.DiscountSheetFragment
import app.payment.PaySession
import com.dorralin.core.cart.Percent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** In the real app, the cart sheet's discount button offers the shop's codes and the picked one lowers the total. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class CartDiscountInAppTest {
    @After
    fun stop() = StubBackend.stop()

    private val s = PaySession()

    /** The cart sheet, with the discount sheet opened from its discount button. */
    private fun openDiscountSheet(): CartFragment {
        s.sell(0)
        val fm = s.activity.supportFragmentManager
        s.activity.binding.cartBar.performClick()
        assertTrue(Screen.waitFor { (fm.findFragmentByTag("CartSheet") as? CartFragment)?.binding != null })
        val cart = fm.findFragmentByTag("CartSheet") as CartFragment
        cart.binding!!.btnDiscount.performClick()
        assertTrue(Screen.waitFor { (fm.findFragmentByTag("DiscountSheet") as? DiscountSheetFragment)?.binding != null })
        return cart
    }

    @Test
    fun theCartsDiscountButtonAppliesAShopCode() {
        val cart = openDiscountSheet()
        val codes = (s.activity.supportFragmentManager.findFragmentByTag("DiscountSheet") as DiscountSheetFragment).binding!!.rvDiscountCodes
        assertEquals(3, codes.adapter!!.itemCount)
        with(s) { codes.tapRow(0) }
        assertEquals(Percent(0.1, "HEMAT10"), s.activity.cartState.value.discount)
        assertTrue(Screen.waitFor { cart.binding!!.discountLabel.text.toString() == "Diskon HEMAT10" })
    }

    @Test
    fun aDiscountSheetBroughtBackByARecreateClosesItself() {
        openDiscountSheet()
        // Its codes and the cart's callbacks are not handed to a restored sheet.
        s.controller.recreate()
        assertTrue(Screen.waitFor { s.activity.supportFragmentManager.findFragmentByTag("DiscountSheet") == null })
    }
}
