package app.discount

import com.dorralin.core.cart.Discount

/** A discount from a configured code ([Discount.factory]), built with named arguments. */
fun fromConfig(type: String, value: Double, code: String): Discount = Discount.factory.fromConfig(type, value, code)
