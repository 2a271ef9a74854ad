package checkout

import androidx.lifecycle.ViewModel
import app.checkout.CheckoutState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The finish-sale state the screen reads: [state] holds where the latest sale stands (its receipt
 * once it succeeded) and [events] tells the screen what to show.
 */
abstract class FinishSaleViewModel(uiState: MutableStateFlow<CheckoutState>) : ViewModel() {
    @JvmField
    val state = StateHolder(uiState)

    protected val eventFlow = MutableSharedFlow<PaymentEvent>(extraBufferCapacity = 8)

    val events: SharedFlow<PaymentEvent> get() = eventFlow

    class StateHolder(@JvmField val uiState: MutableStateFlow<CheckoutState>)
}
