/*
 * Loads a queue order into the cart for payment, parking any non-empty current cart first.
 */
package app.pos.ui

import android.widget.Toast
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.net.model.QueueOrder
import com.dorralin.pos.MainActivity

    internal suspend fun openQueueOrder(activity: MainActivity, order: QueueOrder) {
        // Parkir dulu keranjang aktif (kalau ada isinya).
        if (activity.cartState.value.lines.isNotEmpty()) {
            activity.parkedOrders.parkCurrentCart()
        }
        val cart = CartState(
            buildList {
                order.items.forEach { item ->
                    val pid = item.productId?.takeIf { it.isNotBlank() } ?: "q-${item.name}"
                    add(CartLine(pid, item.name, item.unitPrice, item.qty, item.unitPrice, null))
                }
            },
            NoDiscount.None, false,
        )
        // The activity's cart state and the cart view model are both set to the same new cart.
        activity.cartState.value = cart
        activity.cartViewModel.replaceCart(cart)
        // CheckoutAction later passes these as queueId and queueCode to finishSale.
        activity.orderId = order.id
        activity.orderCode = order.code
        Toast.makeText(activity, "Antrian ${order.code} dibuka untuk pembayaran.", Toast.LENGTH_SHORT).show()
    }
