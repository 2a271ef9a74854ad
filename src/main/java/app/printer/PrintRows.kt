package app.printer

import app.printer2.Item
import app.printer2.PrintLine

// Rows built with named arguments under the callers' names, handed on to the Java constructors.
// They live apart from the classes: in the classes' package they would clash with the
// constructors of the same shape.

fun PrintLine(name: String, qty: Int, price: Long, subtotal: Long): PrintLine =
    app.printer2.PrintLine(name, qty, price, subtotal)

fun ReceiptItem(qty: Int, price: Long, name: String): Item = Item(qty, price, name)
