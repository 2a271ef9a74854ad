/*
 * Shows the shift summary as a full screen. onCreateView wraps the sheet_shift layout in a
 * ScrollView that fills the screen and hides the layout's drag handle. onViewCreated binds the
 * views to the ShiftViewModel shared by the activity. While the view is at least STARTED, it
 * reloads the shift and draws each ShiftState: a progress bar for Loading, an error line for
 * Error, the totals for Open and the reconciliation for Closed. The close button only checks the
 * counted-cash field, then hands the click to ActionClickListener2; viewModel() and P() give such
 * Java listeners the view model and the context.
 */
package app.pos.shift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.pos.ui.ActionClickListener2
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

class ShiftFragment : Fragment() {
    companion object {
        /** Read (and unused) by the Java listeners. */
        @JvmField val requestCode = 0
        @JvmField val stable = 0
    }

    /** The view model and the context, for the Java listeners. */
    fun viewModel(): ShiftViewModel = viewModel
    fun P() = requireContext()

    /**
     * activityViewModels scopes the instance to the hosting activity, so the state survives
     * recreation of this fragment's view and is the same object ShiftSheetFragment gets in that
     * activity.
     */
    private val viewModel: ShiftViewModel by activityViewModels()
    /**
     * The id-ID locale groups digits with dots, so 1500000 is shown as 1.500.000.
     */
    @JvmField val numberFormat = NumberFormat.getNumberInstance(Locale("id", "ID"))

    /** The same format, as the close dialog reads it. */
    @JvmField val currencyFormat = numberFormat

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Root scroll view
        val root = ScrollView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.dorralin_canvas)
            )
            // Stretches the child to the viewport's height, so a short sheet still spans the whole
            // screen instead of wrapping its content.
            isFillViewport = true
        }

        // Reuse the shift sheet layout
        val content = inflater.inflate(
            R.layout.sheet_shift,
            root,
            false
        )
        // Hide the sheet's drag handle
        content.findViewById<View>(R.id.vShiftDragHandle)?.visibility = View.GONE
        // The content was inflated with attachToRoot false, which only uses root for layout
        // params, so it has to be added here or the scroll view stays empty.
        root.addView(content)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvShiftStatus = view.findViewById<TextView>(R.id.tvShiftStatus)
        val tvShiftGross = view.findViewById<TextView>(R.id.tvShiftGross)
        val tvShiftCash = view.findViewById<TextView>(R.id.tvShiftCash)
        val tvShiftQris = view.findViewById<TextView>(R.id.tvShiftQris)
        val etCountedCash = view.findViewById<TextInputEditText>(R.id.etCountedCash)
        val btnCloseShift = view.findViewById<MaterialButton>(R.id.btnCloseShift)
        val tvShiftRecon = view.findViewById<TextView>(R.id.tvShiftRecon)
        val tvShiftError = view.findViewById<TextView>(R.id.tvShiftError)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressShift)

        btnCloseShift.setOnClickListener {
            // A null text becomes an empty string after trimming, so parseInputNumber always gets
            // a non-null String; a null result stops here and marks the field.
            val countedText = etCountedCash.text?.toString()?.trim().orEmpty()
            val counted = parseInputNumber(countedText)
            if (counted == null) {
                etCountedCash.error = "Isi kas fisik."
                return@setOnClickListener
            }
            // The parsed number is not handed on: the listener gets the field itself, 8 and this
            // fragment, so any reading of the amount happens inside it.
            ActionClickListener2(etCountedCash, 8, this).onClick(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on stop and run again on each start, so the state is reloaded
            // every time the screen comes back and views are never touched while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadShiftState()
                // collect suspends for as long as the block runs, so nothing placed after it in
                // this block would execute.
                viewModel.shiftState.collect { state ->
                    progressBar.visibility =
                        if (state is ShiftState.Loading) View.VISIBLE else View.GONE
                    tvShiftError.visibility =
                        if (state is ShiftState.Error) View.VISIBLE else View.GONE
                    btnCloseShift.isEnabled = state is ShiftState.Open
                    tvShiftError.text =
                        if (state is ShiftState.Error) state.message else ""

                    // Loading, Error and any other states fall to else, so the last Open or Closed
                    // texts stay on screen under the spinner or the error line.
                    when (state) {
                        is ShiftState.Open -> {
                            tvShiftStatus.text = state.shiftStatus
                            tvShiftGross.text =
                                "Total Bersih: ${numberFormat.format(state.gross)}"
                            tvShiftCash.text = "Cash: ${numberFormat.format(state.cashSales)}"
                            tvShiftQris.text = "QRIS: ${numberFormat.format(state.qrisSales)}"
                            tvShiftRecon.text = ""
                            tvShiftRecon.visibility = View.GONE
                        }
                        is ShiftState.Closed -> {
                            tvShiftStatus.text = "CLOSED"
                            val recon = state.reconciliation
                            if (recon != null) {
                                tvShiftRecon.visibility = View.VISIBLE
                                // All three amounts come from the reconciliation as given, each
                                // formatted the same way.
                                tvShiftRecon.text =
                                    "Expected: ${numberFormat.format(recon.expectedCash)} • Counted: ${numberFormat.format(recon.countedCash)} • Selisih: ${numberFormat.format(recon.variance)}"
                            } else {
                                tvShiftRecon.visibility = View.GONE
                                tvShiftRecon.text = ""
                            }
                            btnCloseShift.isEnabled = false
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
