package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The payment sheet's cash state ([CashViewModel]) under the names the sheet reads: the entered
 * cash, the quick-cash options and the flows the sheet collects.
 */
@Suppress("UNCHECKED_CAST")
class CashEntryViewModel : CashViewModel() {
    /** The view model that holds the entered cash amount: this one. */
    @JvmField
    val cashViewModel: CashViewModel = this

    val cashEntry: MutableStateFlow<Long> get() = amountState as MutableStateFlow<Long>

    val quickCashOptions: MutableStateFlow<List<QuickCashItem>> get() = itemsState as MutableStateFlow<List<QuickCashItem>>

    val cashAmountFlow: StateFlow<Long> get() = amountFlow as StateFlow<Long>

    val quickCashFlow: StateFlow<List<QuickCashItem>> get() = itemsFlow as StateFlow<List<QuickCashItem>>
}
