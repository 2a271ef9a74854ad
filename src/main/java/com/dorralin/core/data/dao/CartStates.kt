/*
 * Converts the cart to and from a JSON object stored as the single CartStateEntity row.
 * saveCartState serializes lines, discount and gojek flag through cartStateToJson and upserts;
 * loadCartState reads the row back through cartStateFromJson, or yields an empty undiscounted cart
 * when nothing is saved.
 */
package com.dorralin.core.data.dao

import com.dorralin.core.cart.Amount
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.Discount
import com.dorralin.core.cart.NoDiscount
import com.dorralin.core.cart.Percent
import com.dorralin.core.data.entity.CartStateEntity
import org.json.JSONArray
import org.json.JSONObject

/** The saved cart; an empty cart when none is saved. */
suspend fun CartDao.loadCartState(): CartState {
    val saved = get() ?: return CartState(emptyList<CartLine>(), NoDiscount.None, false)
    return cartStateFromJson(JSONObject(saved.json))
}

/** A cart from the JSON [cartStateToJson] writes. */
fun cartStateFromJson(root: JSONObject): CartState {
    val arr = root.getJSONArray("lines")
    val lines = (0 until arr.length()).map { i ->
        val o = arr.getJSONObject(i)
        // A line saved with a null gojekPrice has no key at all, because JSONObject.put removes a
        // key given null, so has() tells the two cases apart.
        val gojekPrice = if (o.has("gojekPrice")) o.getLong("gojekPrice") else null
        CartLine(o.getString("id"), o.getString("name"), o.getLong("price"), o.getInt("qty"), o.getLong("basePrice"), gojekPrice)
    }
    val d = root.optJSONObject("discount")
    val code = if (d != null && d.has("code")) d.getString("code") else null
    // Percent stores fraction and Amount stores rupiah under the same value key; only type tells
    // them apart on reading.
    val discount: Discount = when (d?.getString("type")) {
        "percent" -> Percent(d.getDouble("value"), code)
        "amount" -> Amount(d.getDouble("value"), code)
        else -> NoDiscount.None
    }
    return CartState(lines, discount, root.getBoolean("gojek"))
}

/** Saves [state] as the cart loadCartState returns. */
suspend fun CartDao.saveCartState(state: CartState) {
    upsert(CartStateEntity(json = cartStateToJson(state).toString()))
}

/** The cart as JSON: lines, discount, gojek. */
fun cartStateToJson(state: CartState): JSONObject {
    val lines = JSONArray()
    for (line in state.lines) {
        line as CartLine
        lines.put(
            JSONObject().put("id", line.id).put("name", line.name).put("price", line.price).put("qty", line.qty)
                .put("basePrice", line.basePrice).put("gojekPrice", line.gojekPrice as Long?)
        )
    }
    // put with null omits the key, so a discount that is neither Percent nor Amount is saved with
    // no discount object and comes back as NoDiscount.None.
    val discount = when (val d = state.discount) {
        is Percent -> JSONObject().put("type", "percent").put("value", d.fraction).put("code", d.code)
        is Amount -> JSONObject().put("type", "amount").put("value", d.rupiah).put("code", d.code)
        else -> null
    }
    return JSONObject().put("lines", lines).put("discount", discount).put("gojek", state.gojek)
}
