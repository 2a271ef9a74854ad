/*
 * Exercises CatalogFragment inside CartTestHost with a fresh in-memory database and the default
 * local backend URL. Products appear only when a test first writes CatalogFixture's cache. Tests
 * check the empty label, category chips and search, and taps that add to the shared cartState.
 * They also cover keyboard scans through scanDetector and camera scans answered through the
 * started CaptureActivity's result.
 */
package app.cart

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartTestHost.Companion.waitFor
import com.dorralin.core.cart.CartLine
import com.dorralin.core.net.model.CatalogProduct
import com.dorralin.pos.v2.R
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The catalog tab: its empty label, filtering, and adding products by tap and by scan. */
@RunWith(RobolectricTestRunner::class)
class CatalogScreenTest {
    private lateinit var controller: ActivityController<CartTestHost>
    private lateinit var host: CartTestHost
    private lateinit var fragment: CatalogFragment

    @Before
    fun start() {
        CartTestHost.db = CartTestHost.memoryDb()
        // Reset because the companion field may still hold another test's stub URL.
        CartTestHost.baseUrl = "http://127.0.0.1:9/"
    }

    private fun open() {
        controller = Robolectric.buildActivity(CartTestHost::class.java).setup()
        host = controller.get()
        fragment = CatalogFragment.newInstance()
        // Unlike in CartSheetTest, open() caches nothing; each test caches first if it wants
        // products.
        host.supportFragmentManager.beginTransaction().add(R.id.tabContent, fragment, "tab_catalog").commitNow()
    }

    private fun shownProducts(): List<String> =
        (0 until fragment.productAdapter.itemCount).map { (fragment.productAdapter.currentList[it] as CatalogProduct).name }

    private fun cell(position: Int): View {
        waitFor { fragment.rvProducts.findViewHolderForAdapterPosition(position) != null }
        return fragment.rvProducts.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun lines() = host.cartState.value.lines.map { it as CartLine }

    @Test
    fun emptyLabelSaysLoadingWithoutACatalogAndNoMatchAfterASearch() {
        open()
        waitFor { fragment.tvCatalogEmpty.visibility == View.VISIBLE }
        // With no cache, the label says the menu is loading.
        assertEquals("Memuat menu…", fragment.tvCatalogEmpty.text.toString())
        controller.pause().stop().destroy()

        // The second open uses the same database, now with the cache written.
        CatalogFixture.cache(CartTestHost.db)
        open()
        waitFor { shownProducts().size == 4 }
        fragment.etSearch.setText("pizza")
        // Advances the looper clock by 350 ms so that filtering posted with a delay after the text
        // change gets to run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        waitFor { fragment.tvCatalogEmpty.visibility == View.VISIBLE }
        // A search with no match swaps the label to the no-products text.
        assertEquals("Tidak ada produk", fragment.tvCatalogEmpty.text.toString())
    }

    @Test
    fun categoryChipFiltersAndIsHighlighted() {
        CatalogFixture.cache(CartTestHost.db)
        open()
        // Four chips are built for the fixture. The chip at position 1 selects the category
        // holding only Matcha Latte.
        waitFor { fragment.categoryAdapter.itemCount == 4 }
        waitFor { fragment.rvCategories.findViewHolderForAdapterPosition(1) != null }
        fragment.rvCategories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { shownProducts() == listOf("Matcha Latte") }
        val chip = (fragment.rvCategories.findViewHolderForAdapterPosition(1) as CategoryViewHolder).chipView
        // The selected chip uses the lime text colour, and the others use the primary text colour.
        assertEquals(host.getColor(R.color.dorralin_on_lime), chip.currentTextColor)
        val other = (fragment.rvCategories.findViewHolderForAdapterPosition(0) as CategoryViewHolder).chipView
        assertEquals(host.getColor(R.color.dorralin_text_primary), other.currentTextColor)
    }

    @Test
    fun searchFiltersByName() {
        CatalogFixture.cache(CartTestHost.db)
        open()
        waitFor { shownProducts().size == 4 }
        // Surrounding spaces and upper case still match Matcha Latte.
        fragment.etSearch.setText("  LATTE ")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        waitFor { shownProducts() == listOf("Matcha Latte") }
    }

    @Test
    fun tappingAProductAddsItAndTappingAgainAddsOneMore() {
        CatalogFixture.cache(CartTestHost.db)
        open()
        waitFor { shownProducts().size == 4 }
        // Position 1 is Americano; two taps make one line of quantity 2 rather than two lines.
        cell(1).performClick()
        cell(1).performClick()
        assertEquals(listOf("k2" to 2), lines().map { it.id to it.qty })
        waitFor { cell(1).findViewById<TextView>(R.id.tvQtyBadge).visibility == View.VISIBLE }
        assertEquals("2", cell(1).findViewById<TextView>(R.id.tvQtyBadge).text.toString())
        // The catalog cell puts a non-breaking space after Rp, unlike the cart sheet's format.
        assertEquals("Rp\u00a025.000", cell(1).findViewById<TextView>(R.id.tvProductPrice).text.toString())
    }

    @Test
    fun placeholderProductsAddNothing() {
        open()
        waitFor { fragment.tvCatalogEmpty.visibility == View.VISIBLE }
        // Placeholder products shown before a catalog loads are ignored by the click handler.
        fragment.productAdapter.onProductClick.invoke(CatalogData.PRODUCTS[0])
        assertTrue(lines().isEmpty())
    }

    @Test
    fun keyboardScanAddsTheProductWithThatCodeOrSaysNotFound() {
        CatalogFixture.cache(CartTestHost.db)
        open()
        waitFor { shownProducts().size == 4 }
        // The code is trimmed before lookup and matches Americano's SKU.
        fragment.scanDetector.onScan.invoke(" 8991002 ")
        assertEquals(listOf("k2" to 1), lines().map { it.id to it.qty })

        // An unknown code shows a toast and leaves the cart unchanged.
        fragment.scanDetector.onScan.invoke("0000")
        assertEquals("Produk dengan barcode ini tidak ditemukan", ShadowToast.getTextOfLatestToast())
        assertEquals(1, lines().size)
    }

    @Test
    fun cameraScanAddsTheProductTheScannerReturns() {
        CatalogFixture.cache(CartTestHost.db)
        open()
        waitFor { shownProducts().size == 4 }
        fragment.btnScan.performClick()
        // Robolectric records the started activity instead of launching it, and the result is
        // answered against its intent.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, started.intent.component!!.className)
        assertEquals("Arahkan kamera ke barcode produk", started.intent.getStringExtra(Intents.Scan.PROMPT_MESSAGE))

        // An OK result carrying k1's SKU adds k1.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "8991001"))
        assertEquals(listOf("k1" to 1), lines().map { it.id to it.qty })

        fragment.btnScan.performClick()
        val again = shadowOf(host).nextStartedActivityForResult
        // A cancelled result with no data adds nothing.
        shadowOf(host).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("k1" to 1), lines().map { it.id to it.qty })
    }
}
