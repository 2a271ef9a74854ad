/*
 * Shows the catalog screen, backed by the activity-scoped CatalogViewModel. onViewCreated binds
 * the views and then turns user input into view-model state: product taps and barcode matches add
 * cart lines through cartState, category taps set selectedCategory, and typing sets searchQuery.
 * Codes from the camera scanner and from scanDetector both pass through scanDebouncer into
 * addByBarcode. setupObservers starts flow collection last and runs the loader only while the view
 * is at least STARTED.
 */
package app.cart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.journeyapps.barcodescanner.ScanContract
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorralin.pos.v2.R
import kotlinx.coroutines.launch
import scan.Debouncer
import app.crash.CrashClickHandler
import com.dorralin.core.net.model.CatalogProduct
import kotlinx.coroutines.CoroutineScope

class CatalogFragment : Fragment() {
    companion object {
        fun newInstance(): CatalogFragment = CatalogFragment()
    }

    /**
     * The view model is scoped to the host activity, so other fragments in the same activity see
     * the same cart, search and category state.
     */
    val viewModel: CatalogViewModel by activityViewModels()

    /**
     * These are public and lateinit so the flow collectors can reach them through with(fragment);
     * touching them before onViewCreated throws.
     */
    lateinit var rvProducts: RecyclerView
    lateinit var rvCategories: RecyclerView
    lateinit var etSearch: EditText
    lateinit var btnScan: Button
    lateinit var tvCatalogEmpty: TextView
    lateinit var productAdapter: ProductAdapter
    lateinit var categoryAdapter: CategoryAdapter

    /**
     * Every code handed to the debouncer ends in addByBarcode.
     */
    private val scanDebouncer = Debouncer { code: String -> addByBarcode(code) }

    /** What MainActivity feeds a keyboard-wedge scanner's keys to. */
    val scanDetector get() = scanDebouncer

    /** The search field; while it has focus, keys go to it instead of the scan detector. */
    val searchInput: EditText? get() = view?.findViewById(R.id.etSearch)

    /**
     * Hasil scan barcode diteruskan ke [scanDebouncer] lalu dicocokkan ke katalog.
     */
    val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        val code = result.contents
        // When the scan returns null contents, nothing is looked up and no toast is shown.
        if (code != null) scanDebouncer(code)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.view_catalog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rvProducts = view.findViewById(R.id.rvProducts)
        rvCategories = view.findViewById(R.id.rvCategories)
        etSearch = view.findViewById(R.id.etSearch)
        btnScan = view.findViewById(R.id.btnScan)
        tvCatalogEmpty = view.findViewById(R.id.tvCatalogEmpty)

        // Cart lines are added only while the repository holds a non-empty parsed catalog, so taps
        // on the fallback CatalogData items do nothing. addLine builds the new cart from the
        // current value, and that result replaces it.
        productAdapter = ProductAdapter { product -> product as CatalogProduct
            if (viewModel.repository.hasProducts) {
                viewModel.cartState.value = viewModel.cartState.value.addLine(
                    productId = product.id,
                    name = product.name,
                    price = product.price,
                    gojekPrice = product.gojekPrice,
                )
            }
        }
        rvProducts.apply {
            layoutManager = GridLayoutManager(
                requireContext(),
                resources.getInteger(R.integer.catalog_span),
            )
            adapter = productAdapter
            // With no item animator, updates from submitList or notifyDataSetChanged redraw the
            // rows in place without animating.
            itemAnimator = null
        }

        categoryAdapter = CategoryAdapter { category -> category as String
            viewModel.selectedCategory.value = category
        }
        rvCategories.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        // Each edit republishes the whole field text, and a null Editable becomes an empty query.
        etSearch.addTextChangedListener { text ->
            viewModel.searchQuery.value = text?.toString() ?: ""
        }

        btnScan.setOnClickListener {
            CrashClickHandler(1, this@CatalogFragment).onClick(it)
        }

        setupObservers()
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The loader block is cancelled when the view drops below STARTED and is launched
            // afresh each time the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(block = CatalogLoader(this@CatalogFragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * Tambah produk dari hasil scan barcode ke cart. Barcode dicocokkan dengan `sku`
     * produk (spasi di ujung diabaikan, huruf besar/kecil tidak dibedakan); produk yang
     * belum punya SKU tidak akan cocok.
     */
    fun addByBarcode(rawCode: String) {
        val repository = viewModel.repository
        if (repository.hasProducts) {
            // For example, a scanned " abc-01\n" trims to "abc-01" and matches a product whose sku
            // is "ABC-01 ".
            val code = rawCode.trim()
            if (code.isNotEmpty()) {
                // When several products share a SKU, the first one in list order wins; a null SKU
                // never matches.
                val product = repository.products.firstOrNull { it.sku?.trim().equals(code, ignoreCase = true) }
                if (product != null) {
                    viewModel.cartState.value = viewModel.cartState.value.addLine(productId = product.id, name = product.name, price = product.price, gojekPrice = product.gojekPrice)
                    return
                }
            }
        }
        // This is reached on every miss: no loaded catalog, a blank code, or no matching SKU.
        Toast.makeText(requireContext(), "Produk dengan barcode ini tidak ditemukan", Toast.LENGTH_SHORT).show()
    }
}
