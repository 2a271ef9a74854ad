/*
 * Immutable value pairing a cash amount with an exact flag, compared and hashed on both fields.
 */
package app.payment;

public final class QuickCashItem {

    public final long amount;
    public final boolean exact;

    public QuickCashItem(long amount, boolean exact) {
        this.amount = amount;
        this.exact = exact;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof QuickCashItem)) return false;
        QuickCashItem quickCashItem = (QuickCashItem) obj;
        if (this.amount != quickCashItem.amount) return false;
        return this.exact == quickCashItem.exact;
    }

    @Override
    public int hashCode() {
        // Example: amount 50000 with exact false hashes to 50000 * 31 + 1237 = 1551237.
        return Boolean.hashCode(this.exact) + (Long.hashCode(this.amount) * 31);
    }

    public String toString() {
        return "QuickCashItem(amount=" + this.amount + ", isExact=" + this.exact + ")";
    }
}
