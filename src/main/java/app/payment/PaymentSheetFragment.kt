/*
 * Shows a bottom sheet where a cart total is settled by cash, bank transfer or QRIS. The totals
 * arrive as fragment arguments and are copied into the activity-scoped cart view model. From there
 * they seed the quick-cash suggestions and the QR payment view model's amount. Tab clicks go
 * through selectPaymentMethod, which swaps the visible pane and starts or cancels the QR payment,
 * while keypad and quick-cash input go to the cart view model. Proof-photo capture paths are kept
 * in fields that survive recreation through the saved state, and the sheet dismisses itself once a
 * payment is handed to the host.
 */
package app.payment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorralin.core.cart.Totals
import com.dorralin.pos.v2.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.PaneQrisBinding
import app.databinding.PaymentSheetBinding
import kotlinx.coroutines.launch
import ui.CatalogHost
import app.pos.ui.QrPaymentViewModel
import ui.QrLoadingState
import currency.CurrencyFormat
import java.io.File

class PaymentSheetFragment : BottomSheetDialogFragment() {

    private var _binding: PaymentSheetBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so code that may run after the
     * view is gone reads _qrisBinding directly, as showQrisCode does.
     */
    private val binding get() = _binding!!
    /** The same binding as _binding, as the Java collectors and result handlers read it. */
    @JvmField var paymentBinding: PaymentSheetBinding? = null
    /**
     * Bound in onCreateView to the QRIS layout placed inside paneQris and cleared in
     * onDestroyView.
     */
    @JvmField var _qrisBinding: PaneQrisBinding? = null
    internal val qrisBinding get() = _qrisBinding!!

    /**
     * Scoped to the activity, so it outlives this sheet; onViewCreated resets cashEntry to 0 each
     * time a sheet opens.
     */
    val cartViewModel: CashEntryViewModel by activityViewModels()
    /**
     * Also activity-scoped, which is why onViewCreated calls reset and onDestroyView calls
     * cancelPayment around each sheet's lifetime.
     */
    val paymentViewModel: QrPaymentViewModel by activityViewModels { ProvideDependencyLambda(this, 0).invoke() as ViewModelProvider.Factory }

    // The parent fragment takes precedence over the activity as payment host.
    val hostActivity: PaymentHost?
        get() = parentFragment as? PaymentHost ?: activity as? PaymentHost

    /**
     * Null when the activity is not a CatalogHost; the QR code and mode are then set to null and
     * the transfer tab shows its empty message.
     */
    private val catalogRepository
        get() = (activity as? CatalogHost)?.catalogRepository

    /**
     * Path of the camera target file, written to the saved state under the same key and restored
     * in onViewCreated.
     */
    @JvmField var pendingProofPath: String? = null
    @JvmField var pendingTransferProofPath: String? = null
    /**
     * Cleared by selectPaymentMethod whenever the transfer tab shows bank details; unlike the two
     * pending paths it is not saved in instance state.
     */
    @JvmField var selectedProofPath: String? = null

    /** The photo action that waits for the camera permission, run by the permission result. */
    @JvmField var proofPicker: Function0<*>? = null

    /**
     * Each tapped chip's amount is passed on to onQuickCashSelected.
     */
    @JvmField val quickCashAdapter = QuickCashAdapter { amount -> onQuickCashSelected(amount) }

    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * they are property initializers rather than set up in onViewCreated.
     */
    internal val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        onCameraResult(ok)
    }

    private val transferCameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { ok ->
        onTransferCameraResult(ok)
    }

    /** The transfer proof's camera (the launcher the second photo action starts). */
    internal val galleryLauncher get() = transferCameraLauncher

    /**
     * The granted flag goes to onPermissionResult; proofPicker holds the action waiting for this
     * result.
     */
    @JvmField val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onPermissionResult(granted)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sheet_pay, container, false)
        _binding = PaymentSheetBinding.bind(root)
        paymentBinding = _binding

        val paneQris = binding.paneQris
        // Inflated with attachToRoot false and then added by hand, so the inflated view is the
        // pane's own root and can be bound directly.
        val qrisRoot = inflater.inflate(R.layout.pane_qris, paneQris, false)
        paneQris.addView(qrisRoot)
        _qrisBinding = PaneQrisBinding.bind(qrisRoot)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The QR payment is cancelled before the bindings are dropped, so a payment in progress
        // does not carry over to the next sheet through the shared view model.
        paymentViewModel.cancelPayment()
        _qrisBinding = null
        _binding = null
        paymentBinding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null paths are not written, so getString returns null for them on restore.
        pendingProofPath?.let { outState.putString("pendingProofPath", it) }
        pendingTransferProofPath?.let { outState.putString("pendingTransferProofPath", it) }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).apply {
                // Opening fully expanded with skipCollapsed means a downward swipe dismisses the
                // sheet instead of leaving it at peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // savedInstanceState is null on first creation, so both paths start as null.
        pendingProofPath = savedInstanceState?.getString("pendingProofPath")
        pendingTransferProofPath = savedInstanceState?.getString("pendingTransferProofPath")

        // requireArguments throws if the sheet has no arguments, and missing keys read as 0, 0.0
        // or false, with discountCode falling back to an empty string.
        val totals = Totals(
            subtotal       = requireArguments().getLong("subtotal"),
            discount       = requireArguments().getLong("discount"),
            discountRaw    = requireArguments().getDouble("discountRaw"),
            discountCode   = requireArguments().getString("discountCode") ?: "",
            service        = requireArguments().getLong("service"),
            tax            = requireArguments().getLong("tax"),
            taxIncluded    = requireArguments().getLong("taxIncluded"),
            taxRate        = requireArguments().getDouble("taxRate"),
            taxInclusive   = requireArguments().getBoolean("taxInclusive"),
            serviceRate    = requireArguments().getDouble("serviceRate"),
            total          = requireArguments().getLong("total"),
        )
        cartViewModel.totals = totals
        cartViewModel.cashEntry.value = 0L

        // Quick cash options: exact total, total rounded up to 50k/100k, then fixed notes above the total.
        val totalAmount = totals.total
        // For example, a total of 73,000 gives 100,000 from the 50k step, while the 100k step and
        // all notes are skipped, leaving [73000, 100000]. A total of 15,000 gives [15000, 50000,
        // 100000, 20000], so the list is in insertion order, not sorted.
        val cashOptions = mutableListOf(totalAmount)
        listOf(50_000L, 100_000L).forEach { step ->
            val rounded = ((totalAmount + step - 1) / step) * step
            if (rounded > totalAmount && rounded !in cashOptions) cashOptions.add(rounded)
        }
        listOf(20_000L, 50_000L, 100_000L).forEach { denomination ->
            if (denomination > totalAmount && denomination !in cashOptions) cashOptions.add(denomination)
        }
        // At most four chips are shown, and only the first one, the exact total, is flagged.
        cartViewModel.quickCashOptions.value = cashOptions.take(4).mapIndexed { index, amount ->
            QuickCashItem(amount, index == 0)
        }

        binding.tvBillTotal.text = CurrencyFormat.format(totalAmount)
        paymentViewModel.setAmount(totalAmount)
        paymentViewModel.reset()
        val catalog = catalogRepository
        // Null when there is no catalog or it has no qris entry.
        paymentViewModel.setQrCode(catalog?.qris?.raw)
        paymentViewModel.setQrMode(catalog?.qrisMode)

        binding.btnConfirmTunai.setOnClickListener { confirmCashPayment() }
        binding.btnConfirmTransfer.setOnClickListener { confirmTransferPayment() }
        binding.btnCopyTransfer.setOnClickListener {
            // If the clipboard service is unavailable nothing is copied, but the toast below is
            // still shown.
            requireContext().getSystemService(android.content.ClipboardManager::class.java)
                ?.setPrimaryClip(android.content.ClipData.newPlainText("bank", binding.tvTransferAccount.text))
            Toast.makeText(requireContext(), "Nomor rekening disalin", Toast.LENGTH_SHORT).show()
        }
        binding.btnTransferProof.setOnClickListener { pickTransferProof() }

        binding.tabTunai.setOnClickListener { selectPaymentMethod(PaymentMethod.TUNAI) }
        binding.tabTransfer.setOnClickListener { selectPaymentMethod(PaymentMethod.TRANSFER) }
        binding.tabQris.setOnClickListener { selectPaymentMethod(PaymentMethod.QRIS) }

        binding.key0.setOnClickListener { onKeypad("0") }
        binding.key1.setOnClickListener { onKeypad("1") }
        binding.key2.setOnClickListener { onKeypad("2") }
        binding.key3.setOnClickListener { onKeypad("3") }
        binding.key4.setOnClickListener { onKeypad("4") }
        binding.key5.setOnClickListener { onKeypad("5") }
        binding.key6.setOnClickListener { onKeypad("6") }
        binding.key7.setOnClickListener { onKeypad("7") }
        binding.key8.setOnClickListener { onKeypad("8") }
        binding.key9.setOnClickListener { onKeypad("9") }
        binding.key000.setOnClickListener { onKeypad("000") }
        binding.keyDel.setOnClickListener { onKeypadDelete() }

        binding.rvQuickCash.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false,
        )
        binding.rvQuickCash.adapter = quickCashAdapter

        // Starts a QR payment on demand, alongside the automatic start when the QRIS tab opens in
        // the Idle state.
        qrisBinding.btnQrisCreate.setOnClickListener { paymentViewModel.startPayment() }
        qrisBinding.btnQrisManual.setOnClickListener(PaymentClickListener(this, 17))

        // Both collectors run in the view lifecycle scope, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeState() }
        viewLifecycleOwner.lifecycleScope.launch { observeStatus() }
        // Runs last, after listeners and collectors exist, so the sheet always opens on the cash
        // pane and cancels any QR payment left in the shared view model.
        selectPaymentMethod(PaymentMethod.TUNAI)
    }

    fun selectPaymentMethod(method: PaymentMethod) {
        binding.paneTunai.visibility = if (method == PaymentMethod.TUNAI) View.VISIBLE else View.GONE
        binding.paneTransfer.visibility = if (method == PaymentMethod.TRANSFER) View.VISIBLE else View.GONE
        binding.paneQris.visibility = if (method == PaymentMethod.QRIS) View.VISIBLE else View.GONE
        binding.tabTunai.isSelected = method == PaymentMethod.TUNAI
        binding.tabTransfer.isSelected = method == PaymentMethod.TRANSFER
        binding.tabQris.isSelected = method == PaymentMethod.QRIS

        // The transfer details are rebuilt from the catalog's bank account on each selection of
        // this tab.
        if (method == PaymentMethod.TRANSFER) {
            val bank = catalogRepository?.bankAccount
            if (bank == null) {
                binding.transferDetails.visibility = View.GONE
                binding.tvTransferEmpty.visibility = View.VISIBLE
            } else {
                binding.tvTransferEmpty.visibility = View.GONE
                binding.transferDetails.visibility = View.VISIBLE
                binding.tvTransferBank.text = bank.bankName
                binding.tvTransferAccount.text = bank.accountNumber

                val holder = bank.accountHolder
                // A blank holder hides both the label and the value rather than showing an empty
                // row.
                val hasHolder = !holder.isBlank()
                binding.tvTransferHolderLabel.visibility = if (hasHolder) View.VISIBLE else View.GONE
                binding.tvTransferHolder.visibility = if (hasHolder) View.VISIBLE else View.GONE
                if (hasHolder) binding.tvTransferHolder.text = holder
                // Reselecting the transfer tab discards a previously chosen proof and hides its
                // preview.
                selectedProofPath = null
                binding.imgTransferProof.visibility = View.GONE
            }
        }

        // Leaving QRIS cancels the payment, while entering QRIS starts one only from Idle, so
        // returning to the tab does not restart a payment that is already loading or shown.
        if (method != PaymentMethod.QRIS) {
            paymentViewModel.cancelPayment()
        } else if (paymentViewModel.qrState.value is QrLoadingState.Idle) {
            paymentViewModel.startPayment()
        }
    }

    fun showQrisCode(qrString: String?, qrImageUrl: String?) {
        // Returns quietly if the view has been destroyed; both views are hidden first, and the QR
        // string is preferred over the image URL.
        val qris = _qrisBinding ?: return
        qris.qrisImg.visibility = View.GONE
        qris.qrisString.visibility = View.GONE
        if (!qrString.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch { loadQrImage(qrString, qrImageUrl) }
        } else if (!qrImageUrl.isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch { loadQrString(qrImageUrl) }
        }
    }

    private suspend fun loadQrImage(qrString: String, qrImageUrl: String?) = LoadQrImageCoroutine(qrString, qrImageUrl)
    private suspend fun loadQrString(qrImageUrl: String) = LoadQrImageCoroutine(null, qrImageUrl)
    private fun onQuickCashSelected(amount: Long) = UpdateSheetStateLambda(this, 0).invoke(amount)
    private fun onKeypad(digits: String) = cartViewModel.inputDigit(digits)
    /**
     * Backspace goes through the same inputDigit entry point as digits, marked by the "del"
     * string.
     */
    private fun onKeypadDelete() = cartViewModel.inputDigit("del")
    private fun confirmCashPayment() = PaymentClickListener(this, 3).onClick(binding.btnConfirmTunai)
    private fun confirmTransferPayment() = PaymentClickListener(this, 15).onClick(binding.btnConfirmTransfer)
    private fun pickTransferProof() = PaymentClickListener(this, 14).onClick(binding.btnTransferProof)
    private fun onCameraResult(ok: Boolean) = PaymentResultHandler(this, 0).onActivityResult(ok)
    private fun onTransferCameraResult(ok: Boolean) = PaymentResultHandler(this, 1).onActivityResult(ok)
    private fun onPermissionResult(granted: Boolean) = PaymentResultHandler(this, 2).onActivityResult(granted)

    /** A cash payment was handed to the host: the sheet closes. */
    fun onCashPaid() = dismiss()

    /** A transfer payment was handed to the host: the sheet closes. */
    fun onTransferPaid() = dismiss()

    // Creates a cache file for a camera capture, reports its path and returns a shareable content URI.
    private fun createProofUri(onPath: (String) -> Unit): Uri? = runCatching {
        // The mkdirs result is not checked; any exception, including one from getUriForFile, makes
        // the method return null through runCatching.
        val dir = File(requireContext().cacheDir, "proofs")
        dir.mkdirs()
        // The nanoTime suffix keeps names distinct between captures; the file itself is not
        // created here but written by the camera app.
        val file = File(dir, "proof_" + System.nanoTime() + ".jpg")
        // The path is reported before the URI is built, so onPath has already run even when
        // getUriForFile then fails.
        onPath(file.absolutePath)
        FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
    }.getOrNull()

    private suspend fun observeState() = CollectStateCoroutine()
    private suspend fun observeStatus() = CollectStatusCoroutine()

    fun confirmQrisPayment() {
        // Guards against sending twice. The flag is set only after totals and host are present, so
        // a call that returns early leaves it unset and a later call can still send.
        if (qrisSent) return
        val totals = cartViewModel.totals ?: return
        val hostActivity = hostActivity ?: return
        qrisSent = true
        // The payment id is passed only when the QR state is Success; otherwise null is sent with
        // the full total.
        val qr = paymentViewModel.qrState.value as? QrLoadingState.Success
        hostActivity.onPaymentSent("qris", totals.total, totals, qr?.paymentId)
        dismiss()
    }

    /**
     * Not saved in instance state, so a recreated fragment starts with it false.
     */
    private var qrisSent = false

    companion object {
        /** Opens the sheet for [totals] (see [PaySheetFactory]). */
        fun show(fm: FragmentManager, totals: Totals) = PaySheetFactory.show(fm, totals)

        /** Creates the capture file of a proof photo for [sheet] and returns its content URI (see the instance form). */
        fun createProofUri(sheet: PaymentSheetFragment, onPath: (String) -> Any?): Uri? =
            sheet.createProofUri { path -> onPath(path) }
    }
}
