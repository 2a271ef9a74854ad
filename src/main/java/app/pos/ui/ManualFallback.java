/*
 * PaymentResult that carries a message and takes its equality and hash from that message alone.
 */
package app.pos.ui;

import kotlin.jvm.internal.Intrinsics;

public final class ManualFallback implements PaymentResult {
    public final String message;

    public ManualFallback(String message) {
        // The message is stored as given, with no null check.
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualFallback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((ManualFallback) obj).message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Two fallbacks with the same message text give the same hash, which keeps it consistent
        // with equals.
        return this.message.hashCode();
    }

    public final String toString() {
        return new StringBuilder("ManualFallback(message=").append(this.message).append(")").toString();
    }
}
