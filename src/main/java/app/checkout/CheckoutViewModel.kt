package app.checkout

import androidx.lifecycle.viewModelScope
import app.sync.OutboxEngine
import checkout.CompletedEvent
import checkout.FailedEvent
import checkout.FinishSaleViewModel
import checkout.ProcessingEvent
import com.dorralin.core.net.model.OrderStatusRequest
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.ChargesInput
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** Finishes a paid sale through [repository] and reports it as events; the outbox is then sent. */
class CheckoutViewModel(
    private val repository: SaleRepository,
    private val outboxEngine: OutboxEngine,
) : FinishSaleViewModel(repository.state) {

    /**
     * Records the sale of [cart]: [paid] is what was handed over, [paymentRef] the transfer proof or
     * QRIS payment id, [queueId] and [queueCode] the queue order it settles (the code is shown on
     * the receipt; the order is marked DONE on the server, so it leaves the active queue).
     */
    fun finishSale(
        cart: CartState,
        charges: ChargesInput,
        method: String,
        paid: Long,
        outletName: String,
        outletBranch: String,
        queueId: String?,
        queueCode: String?,
        paymentRef: String?,
    ) {
        viewModelScope.launch {
            eventFlow.emit(ProcessingEvent)
            val result = try {
                repository.checkout(
                    cart = cart,
                    charges = charges,
                    paymentMethod = method,
                    paid = paid,
                    paymentReference = paymentRef,
                    parkedId = null,
                    outletName = outletName,
                    outletBranch = outletBranch,
                    customerName = null,
                    queue = queueCode ?: "",
                    paymentRef = paymentRef,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                eventFlow.emit(FailedEvent(e.message ?: "Pembayaran gagal."))
                return@launch
            }
            if (result is CheckoutState.Success) {
                // Before the completion event: the screen then refreshes its queue from the server.
                // The sale stands even when the server can't be told (the order stays queued).
                if (queueId != null) runCatching { outboxEngine.api.updateOrderStatus(queueId, OrderStatusRequest("DONE")) }
                outboxEngine.kick()
                eventFlow.emit(CompletedEvent(result.receipt.order))
            } else {
                eventFlow.emit(FailedEvent("Keranjang kosong."))
            }
        }
    }
}
