package app.cart

import com.dorralin.core.cart.ChargesInput
import com.dorralin.core.data.dao.CatalogDao
import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.core.net.ApiService
import com.dorralin.core.net.model.CashierConfig
import com.dorralin.core.net.model.CatalogProduct
import com.dorralin.core.net.model.CatalogResponse
import com.dorralin.core.net.model.DiscountConfig
import com.dorralin.core.net.model.QrisConfig
import com.dorralin.core.net.model.ReceiptConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Sumber tunggal katalog: JSON dari cache maupun dari network di-parse di satu tempat
 * menjadi [CatalogResponse].
 *
 * Selama belum ada katalog, produk dan kategori memakai [CatalogData.PRODUCTS] dan
 * [CatalogData.CATEGORIES].
 */
class CatalogRepository(
    private val catalogDao: CatalogDao,
    private val api: ApiService,
    private val moshi: Moshi,
) {
    /** JSON katalog terakhir yang diterapkan; JSON yang sama tidak di-parse ulang. */
    var lastJson: String? = null
    /** null = katalog belum pernah ditarik sama sekali (cache masih kosong). */
    var catalog: CatalogResponse? = null
        private set

    var receipt: ReceiptConfig? = null
        private set
    var businessName: String? = null
        private set
    var businessWaNumber: String? = null
        private set
    /**
     * True only when the applied catalog has at least one product; it stays false while the
     * placeholders are shown.
     */
    var hasProducts: Boolean = false
        private set

    var cashier: CashierConfig? = null
        private set
    var qris: QrisConfig? = null
        private set
    var qrisMode: String? = null
        private set

    /**
     * Products without a category (null or blank) are put under "Lainnya", so they still
     * show up under a category chip.
     */
    var products: List<CatalogProduct> = CatalogData.PRODUCTS
        private set
    var categories: List<String> = CatalogData.CATEGORIES
        private set
    var charges: ChargesInput = ChargesInput.Default
        private set
    var discounts: List<DiscountConfig> = emptyList()
        private set
    var bankAccount: BankTransfer? = null
        private set

    /** Muat ulang produk/kategori dari cache. */
    suspend fun loadCachedCatalog() {
        withContext(Dispatchers.IO) {
            // With no cached row, every field keeps its current value.
            val cached = catalogDao.get() ?: return@withContext
            applyCatalog(cached.json)
        }
    }

    /**
     * Tarik katalog terbaru, simpan ke cache, lalu muat ulang produk/kategori dari JSON
     * yang sama.
     */
    suspend fun fetchCatalog(): CatalogResponse = withContext(Dispatchers.IO) {
        val response = api.getCatalog()
        // The response is re-serialized so that the cache and the in-memory fields come from the
        // same JSON string.
        val json = moshi.adapter(CatalogResponse::class.java).toJson(response)
        // The cache is written before the catalog is applied; if the API call throws, neither the
        // cache nor any field changes.
        catalogDao.upsert(CatalogCacheEntity(json = json, updatedAt = System.currentTimeMillis()))
        applyCatalog(json)
        response
    }

    private fun applyCatalog(json: String) {
        // A repeat is skipped only if a catalog was parsed before, so the first call always
        // parses.
        if (json == lastJson && catalog != null) return
        lastJson = json
        // If fromJson yields null, every field keeps its previous value.
        val parsed = moshi.adapter(CatalogResponse::class.java).fromJson(json) ?: return
        catalog = parsed
        val mappedProducts = parsed.products
            .map { product -> if (product.category.isNullOrBlank()) product.copy(category = "Lainnya") else product }
        // An empty product list falls back to the placeholders, and hasProducts is then false.
        products = mappedProducts.ifEmpty { CatalogData.PRODUCTS }
        // Declared categories come first, then product categories not yet listed in first-seen
        // order, then "Semua" last. For example, [Makanan] with products in Minuman and blank
        // gives [Makanan, Minuman, Lainnya, Semua].
        categories = if (parsed.categories.isEmpty() && mappedProducts.isEmpty()) {
            CatalogData.CATEGORIES
        } else {
            val categoryNames = parsed.categories.map { it.name }.toMutableList()
            mappedProducts.map { it.category ?: "Lainnya" }.forEach { if (it !in categoryNames) categoryNames += it }
            categoryNames + listOf("Semua")
        }
        // A missing charges block means no tax and no service charge.
        charges = parsed.charges
            ?.let { row ->
                chargesInput(
                    taxRate = row.taxRate,
                    taxInclusive = row.taxInclusive,
                    serviceRate = row.serviceRate,
                )
            }
            ?: ChargesInput.Default
        discounts = parsed.discounts ?: emptyList()
        receipt = parsed.receipt
        businessName = parsed.business?.name
        businessWaNumber = parsed.business?.waNumber
        hasProducts = mappedProducts.isNotEmpty()
        cashier = parsed.cashier
        qris = parsed.qris
        qrisMode = parsed.qrisMode
        // Data rekening dibaca langsung dari JSON mentah; nama bank dan nomor rekening
        // wajib terisi, kalau tidak rekening dianggap tidak ada.
        bankAccount = try {
            val business = JSONObject(json).optJSONObject("business")
            // A missing key reads as an empty string here, so the account counts as absent.
            val bank = business?.optString("bankName")?.trim() ?: ""
            val number = business?.optString("accountNumber")?.trim() ?: ""
            if (bank.isNotEmpty() && number.isNotEmpty()) {
                // The holder may be empty; only the bank name and the account number are required.
                val holder = business?.optString("accountHolder")?.trim() ?: ""
                BankTransfer(bank, number, holder)
            } else {
                null
            }
        } catch (_: Exception) {
            // Unparseable JSON clears the bank account and does not abort applying the catalog.
            null
        }
    }
}
