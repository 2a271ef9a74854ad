package app.printer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.printer2.ConnectionType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.PrinterBinding
import kotlinx.coroutines.launch
import shared.PrinterPickedCallback
import ui.animation.ReceiptLinesAdapter

/**
 * Printer settings sheet: the Bluetooth / BLE / USB tabs, a scan listing the printers of the
 * chosen tab, the selected printer, test print, connection test, paper width and the auto-print
 * and auto-drawer switches. The view model is the activity's, so the settings outlive the sheet.
 */
class PrinterFragment : BottomSheetDialogFragment() {
    companion object Holder {
        @JvmField val Companion = Factory()

        @JvmStatic
        fun newInstance(): PrinterFragment = Companion.newInstance()
    }

    /** Asks for the Bluetooth permissions, then calls back with whether they were granted. */
    @JvmField var callback: ((Function1<Boolean, Unit>) -> Unit)? = null

    /** Set from onCreateView until onDestroyView. */
    @JvmField var binding: PrinterBinding? = null

    lateinit var deviceAdapter: ReceiptLinesAdapter<*>

    val viewModel: PrinterViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = PrinterBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding!!
        deviceAdapter = PrinterDeviceAdapter(PrinterPickedCallback(this))
        b.rvPrinterDevices.layoutManager = LinearLayoutManager(requireContext())
        b.rvPrinterDevices.adapter = deviceAdapter
        b.btnScan.setOnClickListener(PrinterClickListener(this, 0))
        b.btnTestPrint.setOnClickListener(PrinterClickListener(this, 1))
        b.btnConnect.setOnClickListener(PrinterClickListener(this, 2))
        b.btnPaperDefault.setOnClickListener(PrinterClickListener(this, 3))
        b.btnPaper58.setOnClickListener(PrinterClickListener(this, 4))
        b.btnPaper80.setOnClickListener(PrinterClickListener(this, 5))
        b.btnTabBt.setOnClickListener(PrinterClickListener(this, 6))
        b.btnTabBle.setOnClickListener(PrinterClickListener(this, 7))
        b.btnTabUsb.setOnClickListener(PrinterClickListener(this, 8))
        b.firstOptionSwitch.setOnCheckedChangeListener(PrinterCheckListener(this, 0))
        b.secondOptionSwitch.setOnCheckedChangeListener(PrinterCheckListener(this, 1))
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveWhileStarted(this))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** A tab tap: the list of the other tab is dropped, so a printer is picked under its own type. */
    fun selectConnectionType(type: ConnectionType) {
        viewModel.mutableScanState.value = ScanIdleState.INSTANCE
        deviceAdapter.submitList(emptyList())
        viewModel.mutablePrinterType.value = type
    }

    fun updateTabSelection(type: ConnectionType) {
        val b = binding ?: return
        b.btnTabBt.isSelected = type == ConnectionType.BT
        b.btnTabBle.isSelected = type == ConnectionType.BLE
        b.btnTabUsb.isSelected = type == ConnectionType.USB
    }
}
