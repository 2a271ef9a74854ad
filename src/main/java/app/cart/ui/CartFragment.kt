/*
 * Shows the cart as a bottom sheet whose state lives in a view model shared with the host
 * activity. onCreateView inflates the layout and builds a CartBinding, failing fast if any
 * required view is absent. onViewCreated then wires the line adapter, the buttons and the switch,
 * and starts collecting view model flows for the life of the view. The binding is cleared in
 * onDestroyView, so every listener and collector must be tied to the view's lifecycle. Each time
 * the sheet starts, onStart opens it fully expanded.
 */
package app.cart.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.dorralin.pos.v2.R
import kotlinx.coroutines.launch

class CartFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onViewCreated rely on
     * that window.
     */
    @JvmField var binding: CartBinding? = null

    /**
     * Scoped to the activity, so the cart outlives this sheet and is shared with other fragments
     * of the same activity.
     */
    val viewModel: CartViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CartAdapter


    companion object {
        fun newInstance(): CartFragment = CartFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.view_cart, container, false)

        // Every view is required; the first missing one fails with its resource name
        val btnDiscount    = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnDiscount) ?: throw missingView(root, R.id.btnDiscount)
        val btnPay         = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnPay) ?: throw missingView(root, R.id.btnPay)
        val rowDiscount    = ViewBindings.findChildViewById<LinearLayout>(root, R.id.rowDiscount) ?: throw missingView(root, R.id.rowDiscount)
        val rowService     = ViewBindings.findChildViewById<LinearLayout>(root, R.id.rowService) ?: throw missingView(root, R.id.rowService)
        val rowTax         = ViewBindings.findChildViewById<LinearLayout>(root, R.id.rowTax) ?: throw missingView(root, R.id.rowTax)
        val rvCartLines    = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvCartLines) ?: throw missingView(root, R.id.rvCartLines)
        val switchGojek    = ViewBindings.findChildViewById<MaterialSwitch>(root, R.id.switchGojek) ?: throw missingView(root, R.id.switchGojek)
        val tvDiscountLabel= ViewBindings.findChildViewById<TextView>(root, R.id.tvDiscountLabel) ?: throw missingView(root, R.id.tvDiscountLabel)
        val tvDiscountValue= ViewBindings.findChildViewById<TextView>(root, R.id.tvDiscountValue) ?: throw missingView(root, R.id.tvDiscountValue)
        val tvEmptyCart    = ViewBindings.findChildViewById<TextView>(root, R.id.tvEmptyCart) ?: throw missingView(root, R.id.tvEmptyCart)
        val tvGojekActive  = ViewBindings.findChildViewById<TextView>(root, R.id.tvGojekActive) ?: throw missingView(root, R.id.tvGojekActive)
        val tvOrderLabel   = ViewBindings.findChildViewById<TextView>(root, R.id.tvOrderLabel) ?: throw missingView(root, R.id.tvOrderLabel)
        ViewBindings.findChildViewById<TextView>(root, R.id.tvPayAmount) ?: throw missingView(root, R.id.tvPayAmount)
        val tvServiceLabel = ViewBindings.findChildViewById<TextView>(root, R.id.tvServiceLabel) ?: throw missingView(root, R.id.tvServiceLabel)
        val tvServiceValue = ViewBindings.findChildViewById<TextView>(root, R.id.tvServiceValue) ?: throw missingView(root, R.id.tvServiceValue)
        val tvSubtotal     = ViewBindings.findChildViewById<TextView>(root, R.id.tvSubtotal) ?: throw missingView(root, R.id.tvSubtotal)
        val tvTaxLabel     = ViewBindings.findChildViewById<TextView>(root, R.id.tvTaxLabel) ?: throw missingView(root, R.id.tvTaxLabel)
        val tvTaxValue     = ViewBindings.findChildViewById<TextView>(root, R.id.tvTaxValue) ?: throw missingView(root, R.id.tvTaxValue)
        val tvTotal        = ViewBindings.findChildViewById<TextView>(root, R.id.tvTotal) ?: throw missingView(root, R.id.tvTotal)

        // Arguments are positional and must follow CartBinding's constructor order; the cast
        // throws ClassCastException if the layout root is not a LinearLayout.
        binding = CartBinding(
            root as LinearLayout,
            btnDiscount,
            btnPay,
            rowDiscount,
            rowService,
            rowTax,
            rvCartLines,
            switchGojek,
            tvDiscountLabel,
            tvDiscountValue,
            tvEmptyCart,
            tvGojekActive,
            tvOrderLabel,
            tvServiceLabel,
            tvServiceValue,
            tvSubtotal,
            tvTaxLabel,
            tvTaxValue,
            tvTotal
        )

        return root
    }

    /**
     * The message carries the full resource name, such as package:id/btnPay, rather than the bare
     * integer id.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /** The cart has been emptied on the sheet: nothing is left to show, so the sheet closes. */
    fun showEmptyState() {
        // The state-loss variant still closes the sheet if the activity has already saved its
        // state, where plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss()
    }

    /** Payment takes over from here: the cart sheet closes before the payment sheet opens. */
    fun prepareCheckout() {
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view alive; any
        // binding!! after this throws.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Without a BottomSheetDialog, or before the sheet container exists, the sheet keeps its
        // default behavior.
        val dialog = dialog as? BottomSheetDialog ?: return
        val sheet = dialog.findViewById<View>(
            R.id.design_bottom_sheet
        ) ?: return

        val behavior = BottomSheetBehavior.from(sheet)
        // With collapsed skipped, dragging down hides the sheet instead of stopping at the peek
        // height; because onStart runs on every restart, the sheet reopens fully expanded each
        // time.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first lambda handles a decrement. With quantity 3 it calls updateQuantity(-1, id),
        // leaving 2. With quantity 1 it calls removeItem instead, so a line never reaches 0. The
        // second lambda, with kind 1, adds one unit.
        adapter = CartAdapter(
            { productId, quantity ->
                // Taking off the last unit removes the line
                if (quantity == 1) viewModel.removeItem(productId) else viewModel.updateQuantity(-1, productId)
            },
            CartItemClickLambda(this, 1)
        )

        binding!!.rvCartLines.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CartFragment.adapter
            // No item animator, so rows redraw in place on every quantity change without change
            // animations.
            itemAnimator = null
        }

        // Both buttons use the same listener class, told apart by its tag: 0 for the discount
        // button and 1 for pay.
        binding!!.btnDiscount.setOnClickListener {
            CheckoutClickListener(this, 0).onClick(it)
        }
        binding!!.btnPay.setOnClickListener {
            CheckoutClickListener(this, 1).onClick(it)
        }
        // Also fires on programmatic setChecked; CartCheckedListener acts only while the switch
        // is pressed, so updating the switch from state changes nothing
        binding!!.switchGojek.setOnCheckedChangeListener { _, checked ->
            CartCheckedListener(0, this).onCheckedChanged(binding!!.switchGojek, checked)
        }

        // The view lifecycle scope is cancelled when the view is destroyed, so collection never
        // touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            collectCartUi()
        }
    }
}
