@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.pos.ui

import android.view.View
import app.state.UiState
import com.dorralin.core.net.model.QueueOrder
import com.dorralin.pos.MainActivity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import queue.QueueSheetFragment

/**
 * Flow collector with three uses chosen by [kind]: 0 applies a [UiState] to the main
 * screen, 1 opens a picked queue order and closes the queue sheet, and any other kind
 * sends the value into a producer channel.
 */
class UiEventCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    /**
     * value and target are cast by kind; a mismatched pair throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as UiState
                val host = target as MainActivity
                // States other than Loading and Ready leave the views unchanged.
                if (state == UiState.Loading) {
                    host.binding.loadingView.run {
                        visibility = View.VISIBLE
                    }
                    host.binding.headerBar.visibility = View.GONE
                    host.binding.contentContainer.visibility = View.GONE
                    host.binding.toolbar.visibility = View.GONE
                    host.binding.bottomNav.visibility = View.GONE
                    host.binding.navDivider.visibility = View.GONE
                    // sidePanel is hidden here, but the Ready branch does not show it again.
                    host.binding.sidePanel.visibility = View.GONE
                } else if (state == UiState.Ready) {
                    host.binding.loadingView.visibility = View.GONE
                    host.binding.headerBar.visibility = View.VISIBLE
                    host.binding.contentContainer.visibility = View.VISIBLE
                    host.binding.toolbar.visibility = View.VISIBLE
                    host.binding.bottomNav.visibility = View.VISIBLE
                    host.binding.navDivider.visibility = View.VISIBLE
                    host.updateHeader()
                    // Written only when it differs, so the current selection is not set again.
                    // selectTab still always runs.
                    if (host.binding.bottomNav.selectedItemId != host.currentTabId) {
                        host.binding.bottomNav.selectedItemId = host.currentTabId
                    }
                    host.selectTab(host.currentTabId)
                }
            }
            1 -> {
                val order = value as QueueOrder
                val host = target as QueueSheetFragment
                (host.activity as? MainActivity)?.openQueueOrder(order)
                // Dismisses even when the order was not opened.
                host.dismiss()
            }
            else -> {
                // A null value is sent as the flow's null marker.
                (target as ProducerScope<Any>).channel.send(value ?: NULL)
            }
        }
    }
}
