package app.cart.ui

import app.util.CurrencyFormat
import kotlinx.coroutines.launch

internal suspend fun CartFragment.collectCartUi() {
    // Each collect suspends indefinitely, so each needs its own launch to run at all
    CurrencyFormat.repeatWithLifecycle(viewLifecycleOwner) {
        launch { collectCartState() }
        launch { collectTotals() }
        launch { collectItemCount() }
    }
}
