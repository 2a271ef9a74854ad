package app.pos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralin.pos.v2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * History sheet: lists the entries of the host's [SalesHistoryViewModel] through a
 * [HistoryAdapter] and refreshes the view model once the view is created.
 */
class HistorySheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(vm: SalesHistoryViewModel) = HistorySheetFactory.newInstance(vm)
    }

    /**
     * Must be assigned before onViewCreated runs, since refreshHistory is called there; otherwise it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SalesHistoryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sheet_history, container, false)
    }

    lateinit var recycler: RecyclerView
    lateinit var emptyView: TextView
    lateinit var adapter: HistoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet restored after the activity was recreated got no view model again: it closes.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        recycler = view.findViewById(R.id.rvHistoryList)
        emptyView = view.findViewById(R.id.tvHistoryEmpty)

        // Both handlers point at this sheet, told apart only by kind 0 and 1.
        adapter = HistoryAdapter(
            SheetEntryHandler(this, 0),
            SheetEntryHandler(this, 1)
        )
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter

        // Separate coroutines, so a collector that never completes does not block the other.
        lifecycleScope.launch { observeEntries() }
        lifecycleScope.launch { observeMessages() }
        // Called after both collectors are launched.
        viewModel.refreshHistory()
    }

    /** The list follows the view model's entries (empty view when there are none). */
    suspend fun observeEntries() = SheetEntriesCollector(this).collect()

    /** The view model's messages show as toasts. */
    suspend fun observeMessages() = SheetMessagesCollector(this).collect()

}
