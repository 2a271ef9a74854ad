@file:Suppress("UNUSED_PARAMETER")

package app.checkout

import com.dorralin.core.data.entity.SaleHistoryEntity

/** The history row of a sale under the names the checkout uses: the daily order number and the time. */
internal fun SaleHistoryEntity(paperNo: Int, ts: Long, json: String, named: Unit = Unit): SaleHistoryEntity =
    SaleHistoryEntity(order = paperNo, createdAt = ts, json = json)
