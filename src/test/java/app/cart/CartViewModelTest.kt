/*
 * Builds CartTestHost activities and reads the catalog and cart view models straight from
 * ViewModelProvider, without fragments. One test loads the catalog from StubBackend with a paired
 * session, then from the Room cache once the backend is stopped. Another saves a cart through the
 * cart view model and restores it in a new activity over the same database. A third checks that
 * totals pick up charges loaded after the view model was built. The database, URL and session live
 * in CartTestHost's companion, so start() resets all three.
 */
package app.cart

import androidx.lifecycle.ViewModelProvider
import app.cart.CartTestHost.Companion.waitFor
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.ChargesInput
import com.dorralin.core.cart.Percent
import com.dorralin.core.net.model.TokenRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import stubs.backend.StubBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The catalog and cart view models: the catalog from the server and from its cache, the cart kept
 * across a restart, and totals with the catalog's current charges.
 */
@RunWith(RobolectricTestRunner::class)
class CartViewModelTest {
    @Before
    fun start() {
        CartTestHost.db = CartTestHost.memoryDb()
        CartTestHost.baseUrl = "http://127.0.0.1:9/"
        // StoreIdInterceptor reads session through a lambda, so whatever value is set here is what
        // later requests carry.
        CartTestHost.session = null
    }

    @After
    fun stop() = StubBackend.stop()

    /** The catalog view model with its products and categories collected, as the catalog tab collects them. */
    private fun catalogOf(host: CartTestHost): CatalogViewModel {
        val catalog = ViewModelProvider(host)[CatalogViewModel::class.java]
        // These collectors are bound to the host's lifecycle and end when it is destroyed.
        host.lifecycleScope.launch { catalog.uiState.collect { } }
        host.lifecycleScope.launch { catalog.visibleItems.collect { } }
        return catalog
    }

    @Test
    fun theCatalogComesFromTheServerAndFromItsCacheWhenOffline() {
        CartTestHost.baseUrl = StubBackend.start()
        CartTestHost.session = runBlocking {
            // Pairs with the stub's first pairing code. The token is stored before the activity
            // exists, so the repository's client carries it from its first call.
            CartTestHost.api(CartTestHost.baseUrl).authToken(TokenRequest(StubBackend.pairingCodes.first())).sessionToken
        }
        val controller = Robolectric.buildActivity(CartTestHost::class.java).setup()
        val online = catalogOf(controller.get())
        // Nothing is loaded until checkCategory is called.
        assertEquals(emptyList<Any>(), online.uiState.value)
        online.checkCategory()
        waitFor { online.uiState.value.size == 8 }
        assertEquals("Kopi Susu Senja", online.uiState.value.first().name)
        assertEquals(listOf("Kopi", "Non-kopi", "Makanan", "Lainnya", "Semua"), online.visibleItems.value)
        // The charges and discounts come from the same response as the products.
        assertEquals(ChargesInput(11.0, false, 5.0), online.repository.charges)
        assertEquals(listOf("HEMAT10", "POTONG5K", "LAMA20"), online.repository.discounts.map { it.code })
        controller.pause().stop().destroy()

        StubBackend.stop()
        // This uses the same database as the online run but the backend is down, so the eight
        // products can only come from the cache written while online.
        val offline = catalogOf(Robolectric.buildActivity(CartTestHost::class.java).setup().get())
        offline.checkCategory()
        waitFor { offline.uiState.value.size == 8 }
        assertEquals("Pisang Goreng", offline.uiState.value.last().name)
        assertEquals("Lainnya", offline.uiState.value.last().category)
    }

    private fun savedJson() = runBlocking { CartTestHost.db.cartDao().get() }?.json.orEmpty()

    @Test
    fun theCartSurvivesARestart() {
        val controller = Robolectric.buildActivity(CartTestHost::class.java).setup()
        val host = controller.get()
        // Creating the cart view model here makes it exist before the shared flow changes.
        ViewModelProvider(host)[app.cart.ui.CartViewModel::class.java]
        // The catalog adds to the shared cart flow; the cart view model keeps what it holds.
        val cart = host.cartState.value.addLine("k1", "Kopi Susu Aren", 28_000, 33_000)
            .addLine("k1", "Kopi Susu Aren", 28_000, 33_000).addLine("s1", "Roti Bakar", 24_000, null)
        // Adding k1 twice makes one line of quantity 2. The discount is set in the same state as
        // the lines, so seeing its code in the saved JSON means this state was written.
        host.cartState.value = CartState.copy(cart, null, Percent(0.1, "HEMAT10"), false, 5)
        waitFor { savedJson().contains("HEMAT10") }
        controller.pause().stop().destroy()

        // A new activity over the same database, whose cartState starts empty.
        val again = Robolectric.buildActivity(CartTestHost::class.java).setup().get()
        val restored = ViewModelProvider(again)[app.cart.ui.CartViewModel::class.java]
        waitFor { restored.state.value.lines.isNotEmpty() }
        assertEquals(listOf("k1" to 2, "s1" to 1), restored.state.value.lines.map { (it as CartLine).id to it.qty })
        // The GoFood price survives the save and restore.
        assertEquals(33_000L, (restored.state.value.lines[0] as CartLine).gojekPrice)
        assertEquals(Percent(0.1, "HEMAT10"), restored.state.value.discount)

        restored.setQueueContext("q1", "A-01")
        restored.clear()
        waitFor { savedJson().contains("\"lines\":[]") }
        // clear() also drops the queue context set just before it.
        assertNull(restored.queueId)
    }

    @Test
    fun totalsUseTheCatalogChargesAsTheyAreWhenRead() {
        val host = Robolectric.buildActivity(CartTestHost::class.java).setup().get()
        val viewModel = ViewModelProvider(host)[app.cart.ui.CartViewModel::class.java]
        host.cartState.value = host.cartState.value.addLine("k2", "Americano", 25_000, null)
        // No catalog is loaded yet, so no charges apply and the total equals the 25,000 line.
        assertEquals(25_000L, viewModel.totals.value.total)

        // The catalog (5 % service, 11 % PPN on top) arrives after the cart view model was built.
        CatalogFixture.cache(CartTestHost.db)
        runBlocking { host.catalogRepository.loadCachedCatalog() }
        // Read after the load, the total adds service 1,250 and tax 2,887.5 to 25,000, giving
        // 29,137.5, rounded to 29,138.
        assertEquals(29_138L, viewModel.totals.value.total)
        // The flow's first emission agrees with its value.
        assertEquals(29_138L, runBlocking { viewModel.totals.first() }.total)
    }
}
