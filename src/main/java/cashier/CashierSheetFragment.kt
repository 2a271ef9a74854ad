package cashier

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralin.pos.v2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.CatalogHost

/**
 * Asks who is on duty: lists the catalog's cashier names; a tap puts the name on duty and closes
 * the sheet. [onDismiss] runs when the sheet closes, picked or not (the deferred checkout).
 */
class CashierSheetFragment : BottomSheetDialogFragment() {

    var onDismiss: (() -> Unit)? = null

    /** [onDismiss] under the name the settings path sets. */
    var callback: (() -> Unit)?
        get() = onDismiss
        set(value) {
            onDismiss = value
        }

    private val viewModel: CashierViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_cashier, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val current = viewModel.current()
        val names = (activity as? CatalogHost)?.catalogRepository?.cashier?.names.orEmpty()
        val adapter = CashierAdapter { id: Any? ->
            viewModel.select(id as String)
            dismiss()
        }
        val list: RecyclerView = view.findViewById(R.id.rvCashiers)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.submitList(names.map { name -> CashierItem(name, name, name == current) })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        fun newInstance(): CashierSheetFragment = CashierSheetFragment()
    }
}

/** The cashier sheet under the name the settings path uses. */
typealias CashierSheet = CashierSheetFragment
