package app.cart;

import functions.ReceiptCallback;

/** What a tap on a catalog cell (a product or a category chip) hands on. */
public interface CatalogClickHandler extends ReceiptCallback {
}
