/*
 * Records a point-of-sale checkout and reports its progress through a state flow. When a login
 * token is stored, checkout first makes sure a server shift is open, builds a device-scoped order
 * code, queues the sale for sync and starts background server calls whose failures are swallowed.
 * Every checkout with cart lines then builds a receipt, writes sale history and the daily tally,
 * advances the paper counter, deletes any parked order and tries to print. The state moves from
 * Processing to either EmptyCart or Success, and the same value is also returned.
 */
package app.checkout

import api.ApiException
import app.order.DeviceCode
import app.order.OrderCounter
import app.pos.ui.AppModule
import app.pos.ui.ConfigSupplier
import app.pos.ui.LoadCartStateJob
import app.printer.PrintService
import app.receipt.Receipt
import app.receipt.ReceiptLine
import app.receipt.ReceiptTotals
import app.settings.ConfigStore
import app.settings.PosSettings
import app.sync.OutboxEngine
import app.util.AppUtils
import app.work.CompatUtils
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.SaleSeqStore
import com.dorralin.core.cart.ChargesInput
import com.dorralin.core.data.dao.DailyTallyDao
import com.dorralin.core.data.dao.ParkedOrderDao
import com.dorralin.core.data.dao.SaleHistoryDao
import com.dorralin.core.data.dao.ShiftDao
import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.CashierConfig
import com.dorralin.core.net.model.ReceiptConfig
import com.dorralin.core.net.model.SaleItem
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.SalePayment
import com.dorralin.core.net.model.ShiftOpenRequest
import kotlinx.coroutines.Dispatchers
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The ConfigSupplier parameters are invoked like functions returning untyped values, so each use
 * site casts the result and falls back when the cast fails.
 */
class SaleRepository(
    private val appPrefs: PosSettings,
    private val secureStore: ConfigStore,
    private val api: ApiService,
    private val outboxEngine: OutboxEngine,
    private val saleHistoryDao: SaleHistoryDao,
    private val dailyTallyDao: DailyTallyDao,
    private val shiftDao: ShiftDao,
    private val parkedOrderDao: ParkedOrderDao,
    private val includeItemNotes: ConfigSupplier,
    private val isShiftRequired: ConfigSupplier,
    private val receiptPrinter: PrintService?,
    private val cashierConfigProvider: ConfigSupplier,
    private val receiptConfigProvider: ConfigSupplier,
    private val outletNameProvider: ConfigSupplier,
    private val outletBranchProvider: ConfigSupplier,
    private val cartLoader: LoadCartStateJob,
) {

    /**
     * Starts as Connect. Checkout sets Processing and then EmptyCart or Success.
     */
    private val _state = MutableStateFlow<CheckoutState>(CheckoutState.Connect)

    val state = _state
    /**
     * SupervisorJob keeps one failed background call from cancelling the other launched calls in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun openShiftIfNeeded(cashier: String, initialCash: String) {
        // Only an exact true from the supplier continues, so null or a non-Boolean skips shift
        // handling.
        if (isShiftRequired() != true) return
        val existing = shiftDao.get()
        // A mirrored row with JSON means a shift is already known locally, so no request is sent.
        if (existing != null && existing.json != null) return

        // An empty initialCash is sent as null. Checkout always passes "", so its requests carry
        // null.
        val request = ShiftOpenRequest(0L, cashier, initialCash.ifEmpty { null })
        val result = runCatching { api.openShift(request) }
        val error = result.exceptionOrNull()
        if (error == null) {
            val resp = result.getOrThrow()
            val shift = resp.shift
            // Nothing is stored unless the response is ok and holds a shift, so the next call
            // tries again.
            if (shift != null && resp.ok) {
                val json = JSONObject()
                    .put("id", shift.id)
                    .put("openedAt", shift.openedAt ?: "")
                    .put("branchId", shift.branchId ?: "")
                    .toString()
                // local = 1 keys the single mirror row, so this upsert replaces any earlier shift.
                shiftDao.upsert(ShiftMirrorEntity(local = 1, json = json))
            }
        } else {
            // A conflict means a shift is already open; its data comes in the error body.
            if (error is ApiException && error.code == 409) {
                // A missing or mistyped shift map or id ends the call silently. Errors other than
                // 409 are not acted on.
                val shiftMap = error.body?.get("shift") as? Map<*, *> ?: return
                val id = shiftMap["id"] as? String ?: return
                val json = JSONObject()
                    .put("id", id)
                    .put("openedAt", shiftMap["openedAt"] as? String ?: "")
                    .put("branchId", shiftMap["branchId"] as? String ?: "")
                    .toString()
                shiftDao.upsert(ShiftMirrorEntity(local = 1, json = json))
            }
        }
    }

    /**
     * The result is one of the CheckoutState values that is also published to state.
     */
    suspend fun checkout(
        cart: CartState,
        charges: ChargesInput,
        paymentMethod: String,
        paid: Long,
        paymentReference: String?,
        parkedId: String?,
        outletName: String,
        outletBranch: String,
        customerName: String?,
        queue: String,
        paymentRef: String?,
    ): Any {
        _state.value = CheckoutState.Processing

        var activeCart = cart
        if (activeCart.lines.isEmpty()) {
            // An empty cart is retried from the stored cart state before being treated as empty.
            activeCart = cartLoader()
        }

        if (activeCart.lines.isEmpty()) {
            return CheckoutState.EmptyCart().also { _state.value = it }
        }

        // The saved cashier is used unless blank. Otherwise the trimmed config default name is
        // used, and if that is empty, "Kasir". For example, a saved "   " and a default of " "
        // give "Kasir".
        val cashier = appPrefs.getCashier()?.ifBlank { null }
            ?: (cashierConfigProvider() as? CashierConfig)?.defaultName?.trim()?.ifEmpty { null }
            ?: "Kasir"

        // These totals feed both the server sale and the receipt, so both report the same amounts.
        val totals = AppUtils.calculateCheckout(activeCart, charges)
        // Without a token the whole server block is skipped, orderId stays null and history stores
        // "" as its code.
        val hasToken = !secureStore.getToken().isNullOrEmpty()

        val businessId = appPrefs.getBusiness()
        val branchId = appPrefs.getBranch()

        var orderId: String? = null

        if (hasToken) {
            // The sale belongs to the shift open on the server: the first one opens it.
            openShiftIfNeeded(cashier, "")
            // The lock keeps two concurrent checkouts from each generating and saving a different
            // device code.
            val deviceCode = synchronized(DeviceCode) {
                val existing = secureStore.getString(secureStore.deviceCodeKey)
                if (existing.isNullOrEmpty()) {
                    val uuid = DeviceCode.generate()
                    secureStore.prefs().edit().putString(secureStore.deviceCodeKey, uuid).apply()
                    uuid
                } else existing
            }

            val prefsStore = SaleSeqStore(appPrefs)
            val cfgStore = SaleSeqStore(secureStore)

            // The next number is written to both stores inside the lock, so concurrent checkouts
            // cannot share a sequence. If the last sequence is 41, this sale gets 42 and its code
            // ends in "-42".
            val seq = synchronized(OrderCounter) {
                val next = OrderCounter.lastSequence(prefsStore, cfgStore, deviceCode) + 1
                prefsStore.setSaleSeq(next)
                cfgStore.setSaleSeq(next)
                next
            }

            orderId = "${AppModule.orderCodePrefix}$deviceCode-$seq"

            // Any value besides "qris" and "transfer", including "tunai", is sent as CASH.
            val method = when (paymentMethod) {
                "qris" -> "QRIS"
                "transfer" -> "TRANSFER"
                else -> "CASH"
            }

            val saleItems = activeCart.lines.map { line ->
                val notes = if (includeItemNotes() == true) line.id else null
                // The line total is price times quantity, so 2 × 15000 gives 30000.
                SaleItem(line.name, line.qty, line.price, line.price * line.qty, notes)
            }

            // Only QRIS sales send paymentReference. Transfer sales send no reference here.
            val reference = if (paymentMethod == "qris" && paymentReference != null) paymentReference else null
            // One payment covering the full total is sent, whatever cash amount was tendered.
            val payment = SalePayment(method = method, amount = totals.total, reference = reference)
            val dc = if (totals.discountCode.isEmpty()) null else totals.discountCode
            // Instant.toString gives an ISO-8601 UTC timestamp.
            val ts = Instant.now().toString()
            val orderType = if (activeCart.gojek) "GOJEK" else null

            val sale = SaleObj(
                code = orderId,
                method = method,
                subtotal = totals.subtotal,
                discount = totals.discountRaw,
                discountCode = dc,
                total = totals.total,
                ts = ts,
                cashierName = cashier,
                items = saleItems,
                payments = listOf(payment),
                branchId = branchId,
                businessId = businessId,
                customerName = customerName,
                orderType = orderType
            )

            // Queueing failures are ignored so the local sale still completes.
            runCatching {
                outboxEngine.enqueue(sale, businessId)
            }

            // These launches are fire-and-forget. Checkout does not wait for them, and their
            // errors are discarded.
            scope.launch {
                try {
                    api.logEvent(EventDto(event = "sale_paid", branchId = branchId, cashier = cashier))
                } catch (_: Throwable) {}
            }

            scope.launch {
                try {
                    api.postCustomerSync(SyncRequest(lines = emptyList()))
                } catch (_: Throwable) {}
            }

            // This separate payment post uses paymentRef, not paymentReference, and runs only for
            // QRIS or transfer when the ref is non-blank.
            if ((paymentMethod == "qris" || paymentMethod == "transfer") && !paymentRef.isNullOrBlank()) {
                // Copied into a val so the launched coroutine captures a fixed value instead of
                // the mutable local.
                val oid = orderId
                scope.launch {
                    try {
                        api.postPayment(
                            orderId = oid,
                            body = mapOf(
                                "amount" to totals.total,
                                "branchId" to branchId,
                                "reference" to paymentRef
                            )
                        )
                    } catch (_: Throwable) {}
                }
            }
        }

        // Change is computed only for "tunai". With 50000 paid on a 42000 total, change is 8000
        // and paid stays 50000. Other methods record paid as the total and change as 0.
        val changeAmount = if (paymentMethod == "tunai") paid - totals.total else 0L
        val paidAmount = if (paymentMethod == "tunai") paid else totals.total

        val paper = appPrefs.getOrderNo()
        // Numbers below 10 get a leading zero: 7 becomes "#07" and 12 becomes "#12".
        val dailyNo = "#" + (if (paper < 10) "0$paper" else "$paper")

        val order = dailyNo
        // Epoch milliseconds for the receipt and history, separate from the ISO timestamp sent to
        // the server.
        val ts = System.currentTimeMillis()

        val receiptObj = Receipt(
            order = order,
            paymentMethod = paymentMethod,
            outletName = outletName,
            outletBranch = outletBranch,
            cashierName = cashier,
            items = activeCart.lines.map { line ->
                ReceiptLine(quantity = line.qty, price = line.price, name = line.name)
            },
            totals = ReceiptTotals(
                subtotal = totals.subtotal,
                discount = totals.discount,
                discountCode = totals.discountCode,
                service = totals.service,
                serviceRate = totals.serviceRate,
                tax = totals.tax,
                taxIncluded = totals.taxIncluded,
                taxRate = totals.taxRate,
                taxInclusive = totals.taxInclusive,
                total = totals.total
            ),
            paid = paidAmount,
            change = changeAmount,
            ts = ts,
            queue = queue
        )

        // The history record repeats the receipt fields plus the server order code.
        val historyJson = JSONObject().apply {
            put("order", receiptObj.order)
            put("code", orderId ?: "")
            put("method", receiptObj.paymentMethod)
            put("total", receiptObj.totals.total)
            put("paid", receiptObj.paid)
            put("change", receiptObj.change)
            put("cashierName", receiptObj.cashierName)
            put("outletName", receiptObj.outletName)
            put("outletBranch", receiptObj.outletBranch)
            put("queue", receiptObj.queue ?: "")
            put("ts", receiptObj.ts)
            val itemsArr = JSONArray()
            for (li in receiptObj.items) {
                itemsArr.put(JSONObject().apply { put("name", li.name); put("qty", li.quantity); put("price", li.price) })
            }
            put("items", itemsArr)
            put("totals", JSONObject().apply {
                put("subtotal", receiptObj.totals.subtotal)
                put("discount", receiptObj.totals.discount)
                put("discountCode", receiptObj.totals.discountCode)
                put("service", receiptObj.totals.service)
                put("serviceRate", receiptObj.totals.serviceRate)
                put("tax", receiptObj.totals.tax)
                put("taxIncluded", receiptObj.totals.taxIncluded)
                put("taxRate", receiptObj.totals.taxRate)
                put("taxInclusive", receiptObj.totals.taxInclusive)
                put("total", receiptObj.totals.total)
            })
        }.toString()

        saleHistoryDao.insert(SaleHistoryEntity(order = paper, createdAt = ts, json = historyJson))
        // History is trimmed to 100 through the DAO after each insert.
        saleHistoryDao.trimTo(100)

        // Read-modify-write on the single tally row. Cash counts only "tunai" and qris only
        // "qris", while transfers add just to count and gross. For example, count 3 and gross
        // 90000 plus a 30000 transfer gives count 4 and gross 120000.
        val now = dailyTallyDao.get()
        dailyTallyDao.upsert(
            DailyTallyEntity(
                local = 1,
                count = (now?.count ?: 0) + 1,
                cash = (now?.cash ?: 0) + if (paymentMethod == "tunai") totals.total else 0L,
                qris = (now?.qris ?: 0) + if (paymentMethod == "qris") totals.total else 0L,
                gross = (now?.gross ?: 0) + totals.total
            )
        )

        // Stores paper + 1 so the next checkout's daily number follows this one.
        appPrefs.setPaper(paper + 1)

        if (parkedId != null) {
            // A sale finished from a parked order removes that parked order.
            parkedOrderDao.deleteById(parkedId)
        }

        // Printing runs before Success is published, so the caller waits for it.
        printReceipt(receiptObj, paymentMethod)

        return CheckoutState.Success(receiptObj).also { _state.value = it }
    }

    suspend fun printReceipt(receipt: Receipt, paymentMethod: String) {
        // Printing ends quietly when there is no print service, no saved printer, or a printer
        // value that cannot be parsed.
        val printer = receiptPrinter ?: return
        val deviceRaw = appPrefs.getPrinter() ?: return
        val device = CompatUtils.parseDevice(deviceRaw) ?: return
        val autoPrint = appPrefs.getAutoprint()
        val autoDrawer = appPrefs.getAutodrawer()
        // With both auto-print and auto-drawer off, nothing is sent to the device.
        if (!autoPrint && !autoDrawer) return

        // Printer failures must not fail the finished sale.
        runCatching {
            if (autoPrint) {
                printer.printReceipt(
                    receipt,
                    receiptConfigProvider() as? ReceiptConfig ?: ReceiptConfig(),
                    device, outletNameProvider() as? String ?: "", outletBranchProvider() as? String ?: ""
                )
            }

            // The drawer opens only for cash ("tunai") sales.
            if (autoDrawer && paymentMethod == "tunai") {
                printer.connectAndWrite(device)
            }
        }
    }
}
