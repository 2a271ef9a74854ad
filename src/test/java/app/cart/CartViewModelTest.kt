package app.cart

import androidx.lifecycle.ViewModelProvider
import app.cart.CartTestHost.Companion.waitFor
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.Percent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The activity's cart view model: the cart kept across a restart, and totals with the catalog's current charges. */
@RunWith(RobolectricTestRunner::class)
class CartViewModelTest {
    @Before
    fun start() {
        CartTestHost.db = CartTestHost.memoryDb()
    }

    private fun savedJson() = runBlocking { CartTestHost.db.cartDao().get() }?.json.orEmpty()

    @Test
    fun theCartSurvivesARestart() {
        val controller = Robolectric.buildActivity(CartTestHost::class.java).setup()
        val host = controller.get()
        ViewModelProvider(host)[app.cart.ui.CartViewModel::class.java]
        // The catalog adds to the shared cart flow; the cart view model keeps what it holds.
        val cart = host.cartState.value.addLine("k1", "Kopi Susu Aren", 28_000, 33_000)
            .addLine("k1", "Kopi Susu Aren", 28_000, 33_000).addLine("s1", "Roti Bakar", 24_000, null)
        host.cartState.value = CartState.copy(cart, null, Percent(0.1, "HEMAT10"), false, 5)
        waitFor { savedJson().contains("HEMAT10") }
        controller.pause().stop().destroy()

        val again = Robolectric.buildActivity(CartTestHost::class.java).setup().get()
        val restored = ViewModelProvider(again)[app.cart.ui.CartViewModel::class.java]
        waitFor { restored.state.value.lines.isNotEmpty() }
        assertEquals(listOf("k1" to 2, "s1" to 1), restored.state.value.lines.map { (it as CartLine).id to it.qty })
        assertEquals(33_000L, (restored.state.value.lines[0] as CartLine).gojekPrice)
        assertEquals(Percent(0.1, "HEMAT10"), restored.state.value.discount)

        restored.setQueueContext("q1", "A-01")
        restored.clear()
        waitFor { savedJson().contains("\"lines\":[]") }
        assertNull(restored.queueId)
    }

    @Test
    fun totalsUseTheCatalogChargesAsTheyAreWhenRead() {
        val host = Robolectric.buildActivity(CartTestHost::class.java).setup().get()
        val viewModel = ViewModelProvider(host)[app.cart.ui.CartViewModel::class.java]
        host.cartState.value = host.cartState.value.addLine("k2", "Americano", 25_000, null)
        assertEquals(25_000L, viewModel.totals.value.total)

        // The catalog (5 % service, 11 % PPN on top) arrives after the cart view model was built.
        CatalogFixture.cache(CartTestHost.db)
        runBlocking { host.catalogRepository.loadCachedCatalog() }
        assertEquals(29_138L, viewModel.totals.value.total)
        assertEquals(29_138L, runBlocking { viewModel.totals.first() }.total)
    }
}
