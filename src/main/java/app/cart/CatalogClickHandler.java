package app.cart;

import kotlin.jvm.functions.Function1;

/** What a tap on a catalog cell (a product or a category chip) hands on. */
public interface CatalogClickHandler extends Function1 {
}
