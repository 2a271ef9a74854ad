/*
 * Rebuilds a Receipt from a stored sale's JSON and shows it in the receipt sheet. If the stored
 * JSON cannot be mapped, it shows a long toast instead. The sale is looked up by order number on
 * the IO dispatcher, and the parsing and UI work then run back on the caller's context.
 */
package app.pos.ui

import android.widget.Toast
import com.dorralin.pos.MainActivity
import app.receipt.ReceiptTotals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Parsing JSON-nya dua level (item + field ringkasan di "totals").
// Struk tanpa daftar item (mis. versi lama atau rusak) gagal dipetakan,
// bukan crash, dan memunculkan pesan yang jelas.
    internal suspend fun reprintReceipt(activity: MainActivity, orderNumber: Int) {
        // findSaleHistory scans every stored row, so the lookup stays off the calling thread.
        val entity = withContext(Dispatchers.IO) {
            findSaleHistory(activity, orderNumber)
        }
        val receipt = entity?.let {
            // Any parse or mapping exception yields null, so malformed JSON ends at the same toast
            // as a missing sale.
            try {
                val obj = JSONObject(it.json)
                val itemsJson = obj.optJSONArray("items")
                // A missing or empty items array maps to null, so no receipt is shown.
                if (itemsJson == null || itemsJson.length() == 0) null
                else {
                    val items = buildList {
                        for (i in 0 until itemsJson.length()) {
                            // Array entries that are not objects are skipped rather than failing
                            // the whole receipt.
                            val o = itemsJson.optJSONObject(i) ?: continue
                            add(
                                app.receipt.ReceiptLine(
                                    qty = o.optInt("qty", 0),
                                    price = o.optLong("price", 0L),
                                    name = o.optString("name", ""),
                                )
                            )
                        }
                    }
                    val totals = obj.optJSONObject("totals")
                    // The total comes from totals.total, then the top-level total, then 0. For
                    // example, with no totals object and a top-level total of 15000, the total is
                    // 15000.
                    val total = totals?.optLong("total", obj.optLong("total", 0L)) ?: obj.optLong("total", 0L)
                    // If subtotal is absent it equals the total, and the other missing amounts and
                    // rates default to zero.
                    val mapped = ReceiptTotals(
                        subtotal = totals?.optLong("subtotal", total) ?: total,
                        discount = totals?.optLong("discount", 0L) ?: 0L,
                        discountCode = totals?.optString("discountCode", "") ?: "",
                        service = totals?.optLong("service", 0L) ?: 0L,
                        serviceRate = totals?.optDouble("serviceRate", 0.0) ?: 0.0,
                        tax = totals?.optLong("tax", 0L) ?: 0L,
                        taxIncluded = totals?.optLong("taxIncluded", 0L) ?: 0L,
                        taxRate = totals?.optDouble("taxRate", 0.0) ?: 0.0,
                        taxInclusive = totals?.optBoolean("taxInclusive", false) ?: false,
                        total = total,
                    )
                    app.receipt.Receipt(
                        order = obj.optString("order", ""),
                        method = obj.optString("method", "tunai"),
                        outletName = obj.optString("outletName", ""),
                        outletBranch = obj.optString("outletBranch", ""),
                        cashierName = obj.optString("cashierName", ""),
                        items = items,
                        totals = mapped,
                        paid = obj.optLong("paid", mapped.total),
                        change = obj.optLong("change", 0L),
                        ts = obj.optLong("ts", 0L),
                        queue = obj.optString("queue", "").takeIf { s -> s.isNotBlank() },
                    )
                }
            } catch (e: Exception) { null }
        }
        if (receipt == null) {
            Toast.makeText(activity, "Struk ini dibuat versi lama dan tidak bisa dicetak ulang.", Toast.LENGTH_LONG).show()
            return
        }
        // Tampilkan ulang struk yang tersimpan.
        activity.showReceiptSheet(receipt, true)
    }
