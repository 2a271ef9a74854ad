package queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sheet.BaseSheetFragment
import app.cart.ui.CartViewModel
import app.crash.CrashClickHandler
import app.pos.ui.UiEventCollector
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

/** Bottom sheet showing the order queue. */
class QueueSheetFragment : BaseSheetFragment() {
    companion object {
        fun newInstance() = QueueSheetFragment()
    }

    /**
     * Activity-scoped, so the queue state outlives this sheet. Public because the collector
     * classes read it through the fragment.
     */
    val queueViewModel: QueueViewModel by activityViewModels()
    val cartViewModel: CartViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.sheet_queue, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rv: RecyclerView = view.findViewById(R.id.rvQueueOrders)
        val empty: TextView = view.findViewById(R.id.tvQueueEmpty)
        val offline: TextView = view.findViewById(R.id.tvQueueOffline)
        rv.layoutManager = LinearLayoutManager(requireContext())

        // A status button sends the order's new status. Recall publishes the order, which the
        // events collector below opens for payment.
        val adapter = QueueAdapter(false, { id, status ->
            queueViewModel.updateStatus(id, status)
        }, { order ->
            queueViewModel.publish(order)
        })

        rv.adapter = adapter
        view.findViewById<MaterialButton>(R.id.btnMakeQueue).setOnClickListener {
            // The cart's lines go to the server as a new order (an empty cart is refused there);
            // the sheet closes once the order is made.
            CrashClickHandler(2, this).onClick(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors and polling are cancelled when the view drops below STARTED and
            // restart when it returns, so nothing polls while the sheet is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { queueViewModel.uiState.collect(OrdersStateCollector(offline, adapter, rv, empty, this@QueueSheetFragment)) }
                launch { queueViewModel.events.collect(UiEventCollector(1, this@QueueSheetFragment)) }
                // Refresh from the backend while the sheet is open.
                launch { QueuePollingLoop(this@QueueSheetFragment).run(this) }
            }
        }
    }
}
