package ui

import app.pos.ui.ParkedOrder
import app.pos.ui.UiState
import app.util.AppUtils
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.ChargesInput
import com.dorralin.core.data.dao.ParkedOrderDao
import com.dorralin.core.data.dao.cartStateFromJson
import com.dorralin.core.data.dao.cartStateToJson
import com.dorralin.core.data.entity.ParkedOrderEntity
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * Parked (held) orders: the current cart put aside in the database and brought back later.
 * [cartState] is the main screen's cart; [charges] gives the charges a parked total is computed
 * with and [label] the label a parked order gets. [saver] runs on the cart just parked (the main
 * screen empties its cart), [loader] on a cart brought back (the main screen takes it as its cart).
 */
class ParkedOrderController(
    private val dao: ParkedOrderDao,
    private val cartState: MutableStateFlow<CartState>,
    private val charges: () -> Any?,
    private val label: () -> Any?,
    private val saver: suspend (CartState) -> Unit,
    private val loader: suspend (CartState) -> Unit,
) {
    private val _state = MutableStateFlow(UiState(emptyList<ParkedOrder>(), 0))

    /** The parked orders, oldest first, and their count for the badge. */
    val state: StateFlow<UiState> = _state.asStateFlow()

    /** Reads the parked orders from the database. */
    suspend fun load() {
        val parks = dao.selectAll().mapNotNull { row ->
            try {
                val o = JSONObject(row.payloadJson)
                ParkedOrder(
                    row.id, o.optString("label").takeIf { it.isNotEmpty() }, o.optInt("qty"), o.optLong("total"),
                    row.createdAt, cartStateFromJson(o.getJSONObject("cart")),
                )
            } catch (e: Exception) {
                null
            }
        }
        _state.value = UiState(parks, parks.size)
    }

    /** Parks the current cart; an empty cart is left as it is. */
    suspend fun parkCurrentCart() {
        val cart = cartState.value
        if (cart.lines.isEmpty()) return
        val qty = cart.lines.sumOf { (it as CartLine).qty }
        val total = AppUtils.calculateCheckout(cart, charges() as ChargesInput).total
        val id = "parked-" + UUID.randomUUID()
        val ts = System.currentTimeMillis()
        val payload = JSONObject().put("id", id).put("ts", ts).put("label", label()?.toString())
            .put("qty", qty).put("total", total).put("cart", cartStateToJson(cart))
        dao.insert(ParkedOrderEntity(id, payload.toString(), ts))
        saver(cart)
        load()
    }

    /** Brings a parked order back as the current cart and drops it from the parked list. */
    suspend fun restore(order: ParkedOrder) {
        dao.deleteById(order.orderId)
        cartState.value = order.cart
        loader(order.cart)
        load()
    }
}
