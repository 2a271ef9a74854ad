/*
 * Shows the same shift summary as a bottom sheet built on BaseSheetFragment, drawing ShiftState
 * the same way as ShiftFragment. Here the close button calls requestShiftClose directly with the
 * parsed count. That call sets Loading and flushes the outbox on a best-effort basis. If the
 * device is offline or the server answers 404, it resets the local shift and emits Closed(null);
 * any other failure emits Error, and a success emits Closed with the server's reconciliation. The
 * collector below turns each of these into the progress bar, the error text or the reconciliation
 * line.
 */
package app.pos.shift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.sheet.BaseSheetFragment
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

class ShiftSheetFragment : BaseSheetFragment() {

    /**
     * activityViewModels returns a Lazy. Keeping it in a field lets viewModel delegate to it and
     * lets Java code reach the same instance through viewModelOwner or viewModelLazy, which hold
     * the same object.
     */
    @JvmField val viewModelOwner = activityViewModels<ShiftViewModel>()
    private val viewModel: ShiftViewModel by viewModelOwner
    @JvmField val viewModelLazy = viewModelOwner
    /**
     * Each fragment gets its own formatter; NumberFormat is not thread-safe, and here it is used
     * only inside the collector, which lifecycleScope runs on the main thread.
     */
    @JvmField val numberFormat = NumberFormat.getNumberInstance(Locale("id", "ID"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot stays false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sheet_shift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assign views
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
            val countedText = etCountedCash.text?.toString()?.trim().orEmpty()
            val counted = parseInputNumber(countedText)
            if (counted == null) {
                etCountedCash.error = "Isi kas fisik."
                return@setOnClickListener
            }
            // toLong converts the parsed value to the Long the request takes. The close runs in
            // viewModelScope, so it keeps going if this sheet is dismissed, and its result reaches
            // whatever is collecting shiftState.
            viewModel.requestShiftClose(counted.toLong())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs again on every return to STARTED, so reopening the sheet shows fresh
                // totals.
                viewModel.loadShiftState()

                viewModel.shiftState.collect { state ->
                    progressBar.visibility = if (state is ShiftState.Loading) View.VISIBLE else View.GONE
                    tvShiftError.visibility = if (state is ShiftState.Error) View.VISIBLE else View.GONE
                    // The button is usable only in Open, which blocks a second close while one is
                    // Loading or after Closed.
                    btnCloseShift.isEnabled = state is ShiftState.Open

                    tvShiftError.text = if (state is ShiftState.Error) state.message else ""

                    when (state) {
                        is ShiftState.Open -> {
                            tvShiftStatus.text = state.shiftStatus
                            // Today's gross from the tally: 250000 shows 250.000.
                            tvShiftGross.text = "Total Bersih: ${numberFormat.format(state.gross)}"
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
                                tvShiftRecon.text = "Expected: ${numberFormat.format(recon.expectedCash)} • Counted: ${numberFormat.format(recon.countedCash)} • Selisih: ${numberFormat.format(recon.variance)}"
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

    /** Reloads the summary (the Java renderer calls it after a close). */
    fun reloadShift() = viewModel.loadShiftState()

    /**
     * Because the companion extends ShiftFragmentFactory, Kotlin callers can write
     * ShiftSheetFragment.newInstance(); factory is a separate factory object for Java callers, and
     * each builds a new sheet per call.
     */
    companion object : ShiftFragmentFactory() {
        @JvmField
        val factory: ShiftFragmentFactory = ShiftFragmentFactory()
    }
}
