/*
 * Shows the queue sheet in HostActivity and checks two guards. Making an order from an empty cart
 * is refused with a toast. When offline, an existing row keeps its code but its action buttons are
 * disabled. The init block sets HostActivity's static factory before the lazy activity is first
 * built, because the activity reads that factory for its view models. The factory builds a
 * QueueViewModel over AppParts' stub API, in-memory Room and network monitor, and a CartViewModel
 * over a cart flow the test owns. The order needed for the offline row is made through the
 * activity-scoped QueueViewModel, not through the sheet.
 */
package queue

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.ChargesInput
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.net.model.OrderItemRequest
import com.dorralin.pos.v2.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.AppParts
import testsupport.HostActivity
import testsupport.awaitMain

/** The queue sheet (sheet_queue) against the stub backend: its guards (the main screen's whole queue job: QueueOnMainScreenTest). */
@RunWith(RobolectricTestRunner::class)
class QueueSheetTest {
    /**
     * A new AppParts per test instance gives a freshly started stub backend and an empty in-memory
     * database.
     */
    private val parts = AppParts()
    /**
     * Nothing writes to this flow, so the cart stays empty for the make-queue click.
     */
    private val cart = MutableStateFlow(CartState(emptyList<CartLine>(), NoDiscount.None, false))
    /**
     * Lazy, so the activity is built only after init has set the factory. Both sheets and the view
     * model lookup below share this one activity.
     */
    private val activity by lazy { Robolectric.buildActivity(HostActivity::class.java).setup().get() }

    init {
        HostActivity.factory = viewModelFactory {
            initializer { QueueViewModel(parts.backend.api, parts.db.queueDao(), parts.network, { null }, parts.backend.moshi) }
            initializer { app.cart.ui.CartViewModel(parts.db.cartDao(), { ChargesInput.Default }, flowOf(null), cart) }
        }
    }

    @After
    fun tearDown() = parts.close()

    private fun openSheet(): QueueSheetFragment {
        val sheet = QueueSheetFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "QueueSheet")
        // awaitMain idles the main looper until the sheet has a view, and fails the test after 5
        // seconds.
        awaitMain { sheet.view != null }
        return sheet
    }

    private fun QueueSheetFragment.row(): View {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvQueueOrders)
        awaitMain { rv.childCount == 1 }
        return rv.getChildAt(0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun anEmptyCartIsRefusedAndOfflineTheButtonsAreDisabled() {
        val sheet = openSheet()
        sheet.requireView().findViewById<View>(R.id.btnMakeQueue).performClick()
        assertEquals("Keranjang kosong.", ShadowToast.getTextOfLatestToast())
        // A refused order leaves the sheet open, so it is dismissed by hand before the offline
        // part.
        assertTrue(sheet.isAdded)
        sheet.dismiss()

        // ViewModelProvider on the activity returns the activity-scoped QueueViewModel that the
        // factory built.
        val vm = activity.run { androidx.lifecycle.ViewModelProvider(this)[QueueViewModel::class.java] }
        // Creates A001 on the stub through the view model. The callback is left empty because only
        // the resulting row matters.
        vm.createOrder(listOf(OrderItemRequest("k01", 1, 24000))) {}
        awaitMain { vm.uiState.value.orders.isNotEmpty() }
        // AppParts starts the monitor online; clearing started is how the test goes offline for
        // the next sheet.
        parts.network.started = false
        val offline = openSheet()
        awaitMain { offline.requireView().shown(R.id.tvQueueOffline) }
        val row = offline.row()
        assertEquals("A001", row.text(R.id.tvQueueCode))
        // Ready is left out because it is hidden, not disabled, while an order is NEW.
        for (id in listOf(R.id.btnPreparing, R.id.btnCanceled, R.id.btnRecall)) assertFalse(row.findViewById<View>(id).isEnabled)
    }
}
