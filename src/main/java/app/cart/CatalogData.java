/*
 * Holds the fixed catalog the cart screen starts from: five category names and twenty-four
 * products. Each product is built with an id, a display name, a price and one of the category
 * names. ResetCatalogState copies both lists into the session, and CategoryAdapter's default
 * selection equals the first category. Product ids key both ProductDiffCallback's row identity and
 * the cart's id-to-quantity map.
 */
package app.cart;

import com.dorralin.core.net.model.CatalogProduct;

import helpers.KtHelpers;

import java.util.List;

// ═══════════════════════════════════════════════════════════════
// CATALOG
// ═══════════════════════════════════════════════════════════════

// Static in-memory catalog.
public abstract class CatalogData {
    /**
     * No product uses the first entry. It is the value CategoryAdapter selects by default and
     * ResetCatalogState restores, so renaming it means changing those strings too.
     */
    public static final List<String> CATEGORIES = KtHelpers.listOf(new String[]{
            "Semua", "Kopi", "Non-kopi", "Makanan", "Snack"});

    /**
     * Ids p01 to p24 must stay unique, since rows are matched by id both when the list is diffed
     * and when cart quantities are looked up. Prices are whole amounts that ProductAdapter formats
     * with Indonesian digit grouping, so 28000L shows as Rp 28.000.
     */
    public static final List<CatalogProduct> PRODUCTS = KtHelpers.listOf(new CatalogProduct[]{
            new CatalogProduct("p01", "Kopi Susu Aren", 28000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p02", "Oat Latte", 38000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p03", "Americano", 25000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p04", "Cold Brew", 32000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p05", "Cappuccino", 30000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p06", "Espresso", 22000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p07", "Kopi Tubruk", 18000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p08", "Vietnam Drip", 27000L, "Kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p09", "Matcha Latte", 36000L, "Non-kopi", null, null, null, null, null, null, 1008,
                    null),
            new CatalogProduct("p10", "Cokelat Panas", 30000L, "Non-kopi", null, null, null, null, null, null, 1008,
                    null),
            new CatalogProduct("p11", "Teh Tarik", 22000L, "Non-kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p12", "Lemon Tea", 20000L, "Non-kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p13", "Red Velvet", 35000L, "Non-kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p14", "Taro Latte", 34000L, "Non-kopi", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p15", "Nasi Ayam Geprek", 32000L, "Makanan", null, null, null, null, null, null, 1008,
                    null),
            new CatalogProduct("p16", "Mie Goreng", 28000L, "Makanan", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p17", "Roti Bakar", 24000L, "Makanan", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p18", "Sandwich Telur", 30000L, "Makanan", null, null, null, null, null, null, 1008,
                    null),
            new CatalogProduct("p19", "Croissant", 26000L, "Snack", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p20", "Cookies", 18000L, "Snack", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p21", "Donat Gula", 15000L, "Snack", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p22", "Pisang Goreng", 20000L, "Snack", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p23", "Kentang Goreng", 25000L, "Snack", null, null, null, null, null, null, 1008, null),
            new CatalogProduct("p24", "Cheese Cake", 33000L, "Snack", null, null, null, null, null, null, 1008, null)});
}
