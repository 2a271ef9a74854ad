/*
 * Function object whose action depends on kind: 0 selects the given Discount, and any other value
 * adds one unit to the given product id.
 */
package app.cart.ui

import com.dorralin.core.cart.Discount

class CartItemClickLambda(private val fragment: CartFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.viewModel.selectDiscount(p1 as Discount)
            else -> fragment.viewModel.updateQuantity(1, p1 as String)
        }
    }
}
