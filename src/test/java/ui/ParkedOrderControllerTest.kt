/*
 * Parks a two-line cart with ParkedOrderController over in-memory Room and checks the parked
 * entry's quantity, total and label. A second controller on the same database then loads the entry
 * and restores it, as after a restart. The saver and loader lambdas write the screen's
 * MutableStateFlow directly, so the test reads the result from that flow.
 */
package ui

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.ChargesInput
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.data.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParkedOrderControllerTest {
    /**
     * One in-memory database is shared by both controllers; it lasts until close() after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun parksTheCartAndBringsItBack() = runBlocking {
        // The saver empties the cart to this value, so comparing against it shows that parking
        // cleared the screen.
        val empty = CartState(emptyList<CartLine>(), NoDiscount.None, false)
        val cart = CartState(
            listOf(CartLine("k02", "Americano", 22000, 2, 22000, null), CartLine("n02", "Es Teh Manis", 10000, 1, 10000, null)),
            NoDiscount.None, false,
        )
        val screen = MutableStateFlow(cart)
        // The main screen's saver empties its cart; its loader takes a cart back.
        val controller = ParkedOrderController(
            db.parkedOrderDao(), screen, { ChargesInput(11.0, false, 0.0) }, { "Meja 4" },
            { screen.value = empty }, { screen.value = it },
        )

        controller.parkCurrentCart()
        assertEquals(empty, screen.value)
        val parked = controller.state.value.parks.single() as app.pos.ui.ParkedOrder
        assertEquals(1, controller.state.value.badgeCount)
        // Three items: two Americano and one Es Teh Manis.
        assertEquals(3, parked.qty)
        // The lines sum to 54000 (2 × 22000 + 10000), and 59940 is 54000 × 1.11, which matches the
        // 11.0 passed in ChargesInput.
        assertEquals(59940L, parked.total)
        assertEquals("Meja 4", parked.label)

        // A fresh controller (the app restarted) finds the parked cart in the database.
        val again = ParkedOrderController(db.parkedOrderDao(), screen, { ChargesInput.Default }, { null }, {}, { screen.value = it })
        // load reads the parked rows from the database. Without it the state holds no parks, and
        // single() would throw.
        again.load()
        again.restore(again.state.value.parks.single() as app.pos.ui.ParkedOrder)
        // Restore hands back the cart exactly as it was parked.
        assertEquals(cart, screen.value)
        assertEquals(0, again.state.value.badgeCount)
        // Restoring deletes the row as well as clearing the badge.
        assertEquals(0, db.parkedOrderDao().selectAll().size)
    }
}
