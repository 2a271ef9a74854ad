/*
 * A payment result for a status poll that failed, holding the status label it reported. Equality
 * and the hash depend only on that label. Because hashCode dereferences the label, a non-null
 * label is expected.
 */
package app.pos.ui;

import kotlin.jvm.internal.Intrinsics;


public final class PollFailed implements PaymentResult {
    public final String statusLabel;

    public PollFailed(String str) {
        this.statusLabel = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PollFailed)) {
            return false;
        }
        PollFailed pollFailed = (PollFailed) obj;
        if (!Intrinsics.areEqual(this.statusLabel, pollFailed.statusLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.statusLabel.hashCode();
    }

    @Override
    public final String toString() {
        return "PollFailed(statusLabel=" + this.statusLabel + ")";
    }
}
