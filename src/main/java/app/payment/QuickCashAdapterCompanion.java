package app.payment;

/** QuickCashAdapter's companion object: it holds nothing. */
public final class QuickCashAdapterCompanion {
    public QuickCashAdapterCompanion(Object unused) {
    }
}
