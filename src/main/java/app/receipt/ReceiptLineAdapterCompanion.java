package app.receipt;

/** ReceiptLineAdapter's companion object: it holds nothing. */
public final class ReceiptLineAdapterCompanion {
    public ReceiptLineAdapterCompanion(Object unused) {
    }
}
