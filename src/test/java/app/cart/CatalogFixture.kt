/*
 * Supplies a four-product catalog with three discount configs. It also writes any CatalogResponse
 * into the catalog cache as JSON, where the host's repository reads it.
 */
package app.cart

import com.dorralin.core.data.AppDatabase
import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.core.net.model.CatalogCategory
import com.dorralin.core.net.model.CatalogCharges
import com.dorralin.core.net.model.CatalogProduct
import com.dorralin.core.net.model.CatalogResponse
import com.dorralin.core.net.model.DiscountConfig
import kotlinx.coroutines.runBlocking

/** A small shop catalog for the cart tests, and a way to put it in the catalog cache. */
object CatalogFixture {
    /**
     * k1 has a SKU and a GoFood price; k2 has a SKU only. m1 has a GoFood price of 0, which the
     * cart tests treat as none. s1 has a blank category.
     */
    val products = listOf(
        CatalogProduct("k1", "Kopi Susu Aren", 28_000, "Kopi", sku = "8991001", gojekPrice = 33_000),
        CatalogProduct("k2", "Americano", 25_000, "Kopi", sku = "8991002"),
        CatalogProduct("m1", "Matcha Latte", 36_000, "Non-kopi", gojekPrice = 0),
        CatalogProduct("s1", "Roti Bakar", 24_000, " "),
    )
    /**
     * LAMA is inactive: it is still listed, but a typed code cannot apply it.
     */
    val discounts = listOf(
        DiscountConfig("hemat-10", "Hemat 10%", "PERCENT", 10.0),
        DiscountConfig("POTONG5K", null, "AMOUNT", 5_000.0),
        DiscountConfig("LAMA", "Sudah habis", "AMOUNT", 1_000.0, is_active = false),
    )

    /**
     * The defaults are 11 % tax added on top and 5 % service, with only two categories declared.
     */
    fun catalog(
        charges: CatalogCharges? = CatalogCharges(taxRate = 11.0, taxInclusive = false, serviceRate = 5.0),
        products: List<CatalogProduct> = this.products,
        discounts: List<DiscountConfig> = this.discounts,
    ) = CatalogResponse(
        products = products,
        categories = listOf(CatalogCategory("Kopi"), CatalogCategory("Non-kopi")),
        charges = charges,
        discounts = discounts,
    )

    fun cache(db: AppDatabase, catalog: CatalogResponse = catalog()) = runBlocking {
        // Serialised with the host's Moshi, so the cached JSON matches what the repository parses.
        val json = CartTestHost.moshi.adapter(CatalogResponse::class.java).toJson(catalog)
        db.catalogDao().upsert(CatalogCacheEntity(json = json, updatedAt = 1L))
    }
}
