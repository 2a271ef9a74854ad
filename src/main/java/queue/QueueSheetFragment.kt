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
import base.BaseSheetFragment
import app.cart.ui.CartViewModel
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

/** Bottom sheet showing the order queue. */
class QueueSheetFragment : BaseSheetFragment() {
    companion object QueueSheetFactory {
        fun newInstance() = QueueSheetFragment()
    }

    /**
     * Activity-scoped, so the queue state outlives this sheet. Public because the collector
     * classes read it through the fragment.
     */
    val queueViewModel: QueueViewModel by activityViewModels()
    private val mainViewModel: CartViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.sheet_queue, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rv: RecyclerView = view.findViewById(R.id.rvQueueOrders)
        val empty: TextView = view.findViewById(R.id.tvQueueEmpty)
        val offline: TextView = view.findViewById(R.id.tvQueueOffline)
        rv.layoutManager = LinearLayoutManager(requireContext())

        // Selecting an order ties the cart to it, with a null code passed as an empty string. The
        // second callback publishes the order.
        val adapter = QueueAdapter(false, { order ->
            mainViewModel.setQueueContext(order.id, order.code.orEmpty())
        }, { order ->
            queueViewModel.publish(order)
        })

        rv.adapter = adapter
        view.findViewById<MaterialButton>(R.id.btnMakeQueue).setOnClickListener {
            // Sends the cart's current items. The dismiss callback goes to the view model and is
            // not run here.
            queueViewModel.createOrder(mainViewModel.items.value) { dismiss() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors and polling are cancelled when the view drops below STARTED and
            // restart when it returns, so nothing polls while the sheet is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { QueueOfflineCollector(this@QueueSheetFragment, offline, adapter, rv, empty).run() }
                launch { QueueStateCollector(this@QueueSheetFragment).run() }
                // Refresh from the backend while the sheet is open.
                launch { QueuePollingLoop(this@QueueSheetFragment).run(this) }
            }
        }
    }
}
