package app.cart

import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.ChargesInput

/** [CartState.addLine] with the argument names the catalog calls it with. */
fun CartState.addLine(productId: String, name: String, price: Long, gojekPrice: Long?): CartState =
    addLine(productId, name, price, gojekPrice)

/** The charges the catalog's charges block gives, built with named arguments. */
fun chargesInput(taxRate: Double, taxInclusive: Boolean, serviceRate: Double): ChargesInput =
    ChargesInput(taxRate, taxInclusive, serviceRate)
