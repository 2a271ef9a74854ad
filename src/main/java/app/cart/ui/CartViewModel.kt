package app.cart.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AppUtils
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.ChargesInput
import com.dorralin.core.cart.Discount
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.cart.Totals
import com.dorralin.core.data.dao.CartDao
import com.dorralin.core.data.dao.saveCartState
import com.dorralin.core.net.model.QueueOrderItem
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The activity's cart: the cart state it shares with the catalog ([shiftState]), its totals
 * (AppUtils.calculateCheckout with the catalog's charges as they are when read), and the cart
 * kept in [CartDao] so it survives a restart. Callers reach the one cart flow as cartState,
 * stateFlow, state and cartFlow.
 */
class CartViewModel(
    dao: CartDao,
    private val charges: () -> ChargesInput,
    cashier: Flow<String?>,
    shiftState: MutableStateFlow<CartState>,
) : ViewModel() {
    @JvmField val cartDao: CartDao = dao

    /** The cart flow; Java callers read it as cartState and stateFlow, Kotlin ones as state and cartFlow. */
    val state: MutableStateFlow<CartState> = shiftState
    val cartFlow: MutableStateFlow<CartState> = shiftState

    @Suppress("UNCHECKED_CAST")
    @JvmField val cartState = shiftState as MutableStateFlow<Any?>
    @JvmField val stateFlow = cartState

    /** The cart's totals, worked out again from the current charges whenever read or collected. */
    val totals: StateFlow<Totals> = object : StateFlow<Totals> {
        override val value: Totals get() = totalsOf(state.value)
        override val replayCache: List<Totals> get() = listOf(value)

        override suspend fun collect(collector: FlowCollector<Totals>): Nothing {
            @Suppress("UNCHECKED_CAST")
            CartFlowWrapper(state, 0, this@CartViewModel).collect(collector as FlowCollector<Any?>)
            awaitCancellation()
        }
    }

    /** The number of items in the cart (quantities summed), shown on the sheet's order label. */
    val events: Flow<Int> = state.map { cart -> cart.lines.sumOf { (it as CartLine).qty } }

    /** The cart's lines as queue order items. */
    val items: StateFlow<List<QueueOrderItem>> = state
        .map { cart -> queueItems(cart) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, queueItems(state.value))

    /** The queue order the cart was opened from (setQueueContext), until the cart is cleared. */
    var queueId: String? = null
        private set
    var queueCode: String? = null
        private set

    init {
        viewModelScope.launch {
            loadCartState()
            // Every cart from here on is written, in order, so the last one is what a restart sees.
            state.collect { applyCart(it) }
        }
    }

    fun totalsOf(cart: CartState): Totals = AppUtils.calculateCheckout(cart, charges())

    suspend fun persistCart(cart: CartState) {
        cartDao.saveCartState(cart)
    }

    /** A cart set on the flow by someone else (the GoFood toggle): it becomes the current cart. */
    fun onCartChanged(cart: CartState) {
        state.value = cart
    }

    fun changeQty(delta: Int, id: String) {
        val cart = state.value
        val lines = cart.lines.map { it as CartLine }
            .map { if (it.id == id) CartLine.copy(it, 0L, it.qty + delta, 55) else it }
            .filter { it.qty > 0 }
        state.value = CartState.copy(cart, ArrayList(lines), null, false, 6)
    }

    fun updateQuantity(delta: Int, id: String) = changeQty(delta, id)

    fun remove(id: String) {
        val cart = state.value
        val lines = cart.lines.map { it as CartLine }.filter { it.id != id }
        state.value = CartState.copy(cart, ArrayList(lines), null, false, 6)
    }

    fun removeItem(id: String) = remove(id)

    fun selectDiscount(discount: Discount) {
        state.value = CartState.copy(state.value, null, discount, false, 5)
    }

    /** An empty cart for the next sale; the queue order it was tied to is let go. */
    fun clear() {
        queueId = null
        queueCode = null
        state.value = CartState(emptyList<CartLine>(), NoDiscount.None, false)
    }

    fun updateCart(cart: CartState) {
        state.value = cart
    }

    fun replaceCart(cart: CartState) {
        state.value = cart
    }

    fun setQueueContext(id: String, code: String) {
        queueId = id
        queueCode = code
    }

    private fun queueItems(cart: CartState): List<QueueOrderItem> =
        cart.lines.map { it as CartLine }.map { QueueOrderItem(it.id, it.qty, it.price) }
}
