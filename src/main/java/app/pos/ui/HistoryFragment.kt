/*
 * Inflates the history layout, wires a RecyclerView adapter built with two EntryHandler callbacks,
 * and then starts two view-lifetime coroutines. collectHistory pushes the view model's messages
 * and history state into the fragment, and loadHistory refreshes the history each time the view
 * reaches STARTED.
 */
package app.pos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralin.pos.v2.R
import kotlinx.coroutines.launch

// Fragment listing sales history from the activity-scoped SalesHistoryViewModel.
class HistoryFragment : Fragment() {

    /**
     * Shared with the host activity, so other screens using the same activity see the same
     * instance; it is created lazily on first access.
     */
    internal val viewModel: SalesHistoryViewModel by activityViewModels(extrasProducer = FactoryProvider(this, 0))

    /**
     * These are assigned only in onViewCreated, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycler: RecyclerView
    lateinit var tvHistoryEmpty: TextView
    lateinit var adapter: HistoryAdapter

    // @formatter:off
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_riwayat, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recycler = view.findViewById(R.id.rvHistoryList)
        tvHistoryEmpty = view.findViewById(R.id.tvHistoryEmpty)
        adapter = HistoryAdapter(EntryHandler(this, 0), EntryHandler(this, 1))
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        // Both coroutines use the view lifecycle scope, so they stop when the view is destroyed,
        // even if the fragment itself survives.
        viewLifecycleOwner.lifecycleScope.launch { collectHistory(this@HistoryFragment) }
        viewLifecycleOwner.lifecycleScope.launch { loadHistory(this@HistoryFragment) }
    }
    // @formatter:on

    companion object
}
