/*
 * Lets the user pick a cart discount, either by tapping a listed code or by typing one, and
 * reports the choice through two callbacks. newInstance stores the configs and the current
 * discount as plain fields. onCreateView collects the required views into the binding, and
 * onViewCreated wires the adapter, the input and the buttons. Both apply paths end in
 * applyDiscount, which builds a Discount, calls onDiscountApplied, marks the code selected and
 * closes the sheet. Clear calls onDiscountCleared instead.
 */
package app.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.sheet.BaseSheetFragment
import sheet.SheetBinding as ViewHolder
import com.dorralin.core.cart.Amount
import com.dorralin.core.cart.Discount
import com.dorralin.core.cart.NoDiscount.None as NoDiscount
import com.dorralin.core.cart.Percent
import com.dorralin.core.net.model.DiscountConfig
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class DiscountSheetFragment : BaseSheetFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the !! uses in onViewCreated and in the
     * click listeners rely on the view still existing.
     */
    @JvmField var binding: ViewHolder? = null
    private lateinit var adapter: DiscountAdapter
    /**
     * Configs shown in the list and searched by the manual code input.
     */
    @JvmField var discounts: List<DiscountConfig> = emptyList()
    /**
     * The discount in effect when the sheet opened: its code, if it is an Amount or a Percent,
     * preselects a row and fills the input, and NoDiscount hides Clear.
     */
    private var currentDiscount: Discount = NoDiscount
    var onDiscountApplied: ((Discount) -> Unit)? = null
    var onDiscountCleared: (() -> Unit)? = null

    companion object {
        fun newInstance(
            discounts: List<DiscountConfig>,
            currentDiscount: Discount = NoDiscount
        ): DiscountSheetFragment {
            return DiscountSheetFragment().apply {
                this.discounts = discounts
                this.currentDiscount = currentDiscount
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_discount, container, false)
        // Id view pertama yang tidak ditemukan
        var missingId = R.id.btnApply
        run bind@{
            val btnApply = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnApply) ?: return@bind
            missingId = R.id.btnClear
            val btnClear = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnClear) ?: return@bind
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) ?: return@bind
            missingId = R.id.etCode
            val inputCode = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.etCode) ?: return@bind
            missingId = R.id.rvDiscountCodes
            val rvDiscountCodes =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvDiscountCodes) ?: return@bind
            missingId = R.id.tilCode
            val tilCode = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilCode) ?: return@bind
            missingId = R.id.tvSectionLabel
            val tvQuickLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvSectionLabel) ?: return@bind
            missingId = R.id.tvSheetTitle
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvSheetTitle) ?: return@bind
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            val root = view as LinearLayout
            binding = ViewHolder(
                root = root,
                btnApply = btnApply,
                btnClear = btnClear,
                divider = divider,
                inputCode = inputCode,
                rvDiscountCodes = rvDiscountCodes,
                tilCode = tilCode,
                tvQuickLabel = tvQuickLabel,
                tvTitle = tvTitle
            )
            // Returns from onCreateView itself, so the throw below runs only when a lookup
            // returned null.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null // Lepas ViewHolder saat view dihancurkan
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet restored after the activity was recreated got neither its discounts nor its
        // callbacks again: it closes.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        // 1. SETUP ADAPTER
        adapter = DiscountAdapter { config -> config as DiscountConfig
            applyDiscount(config)
        }
        binding!!.rvDiscountCodes.adapter = adapter

        // 2. INITIAL STATE
        // Tandai kode diskon yang sedang aktif
        adapter.setSelectedCode(
            (currentDiscount as? Amount)?.code ?: (currentDiscount as? Percent)?.code
        )
        adapter.submitList(discounts)

        // 3. LOGIC INPUT MANUAL
        binding!!.inputCode.addTextChangedListener {
            binding!!.tilCode.error = null
        }
        binding!!.btnApply.setOnClickListener {
            // Normalizing both sides makes matching ignore case and punctuation; for example, "
            // ab-12 " becomes "AB12".
            val code = DiscountFormatter.normalize(binding!!.inputCode.text.toString())
            // Input made only of stripped characters also ends up blank here and gets the prompt
            // error.
            if (code.isBlank()) {
                binding!!.tilCode.error = "Masukkan kode diskon"
                return@setOnClickListener
            } else
            // Cari di list available
                discounts.find {
                    // find takes the first config whose normalized code matches and that is
                    // active, so an inactive duplicate earlier in the list is skipped; with no
                    // match the error shows and the sheet stays open.
                    DiscountFormatter.normalize(it.code) == code && it.is_active }?.let { best ->
                    applyDiscount(best)
                } ?: run {
                    binding!!.tilCode.error = "Kode tidak ditemukan atau tidak aktif"
                }
        }

        // Clearing reports only through onDiscountCleared; onDiscountApplied is not called.
        binding!!.btnClear.setOnClickListener {
            onDiscountCleared?.invoke()
            adapter.setSelectedCode(null)
            dismiss()
        }
        // Initialize UI with current code if any
        val initialCode = (currentDiscount as? Amount)?.code ?: (currentDiscount as? Percent)?.code
        // Prefills the input with the active code; this also fires the text listener, which only
        // clears any error.
        initialCode?.let { binding!!.inputCode.setText(it) }

        // Show/Hide Clear button based on initial state
        binding!!.btnClear.visibility = if (currentDiscount == NoDiscount) View.GONE else View.VISIBLE
    }

    /**
     * Shared by list taps and the Apply button; the code is normalized at each use, so the
     * Discount, the selected row and the toast all carry the same form.
     */
    fun applyDiscount(config: DiscountConfig) {
        // Buat object Discount dari config
        val discount = fromConfig(
            type = config.type,
            value = config.value,
            code = DiscountFormatter.normalize(config.code)
        )

        // The owner gets the discount before the sheet closes; if no callback is set, the choice
        // is dropped but the sheet still closes.
        onDiscountApplied?.invoke(discount)

        // Visual Feedback singkat
        adapter.setSelectedCode(DiscountFormatter.normalize(config.code))

        dismiss()
        Toast.makeText(
            requireContext(),
            "Diskon ${DiscountFormatter.normalize(config.code)} dipasang",
            Toast.LENGTH_SHORT
        ).show()
    }
}
