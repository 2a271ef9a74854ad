/*
 * Runs the state, totals and events collectors concurrently while the view is at least STARTED.
 * They are cancelled on stop and relaunched on each restart.
 */
package app.cart.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun CartFragment.collectCartUi() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectCartState() }
        launch { collectTotals() }
        launch { collectItemCount() }
    }
}
