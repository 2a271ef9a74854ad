package app.cart;

import com.dorralin.core.cart.ChargesInput;

import java.util.List;

/** The catalog screen's session: the order being taken and its payment, cleared by a reset. */
public final class CatalogSession {
    public String orderId;
    public String customerName;
    public List products = CatalogData.PRODUCTS;
    public List categories = CatalogData.CATEGORIES;
    public ChargesInput charges = ChargesInput.Default;
    public List cartLines = collections.EmptyList.INSTANCE;
    public String paymentMethod;
    public Long cashReceived;
    public BankTransfer bankTransfer;
    public boolean paid;
    public String note;
    public Object lastOrder;
    public Object receipt;
    public String errorMessage;
}
