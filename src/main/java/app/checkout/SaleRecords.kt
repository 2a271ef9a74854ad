@file:Suppress("UNUSED_PARAMETER")

package app.checkout

import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.net.model.SaleItem
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalePayment

/** The history row of a sale under the names the checkout uses: the daily order number and the time. */
internal fun SaleHistoryEntity(paperNo: Int, ts: Long, json: String, named: Unit = Unit): SaleHistoryEntity =
    SaleHistoryEntity(order = paperNo, createdAt = ts, json = json)

/** The sale sent to the server under the names the checkout uses: its order id is the sale's code. */
internal fun SaleObj(
    id: String,
    method: String,
    subtotal: Long,
    discount: Double,
    discountCode: String?,
    total: Long,
    ts: String,
    cashierName: String?,
    items: List<SaleItem>,
    payments: List<SalePayment>,
    branchId: String?,
    businessId: String?,
    customerName: String?,
    orderType: String?,
): SaleObj = SaleObj(
    code = id, method = method, subtotal = subtotal, discount = discount, discountCode = discountCode,
    total = total, ts = ts, cashierName = cashierName, items = items, payments = payments,
    branchId = branchId, businessId = businessId, customerName = customerName, orderType = orderType,
)
