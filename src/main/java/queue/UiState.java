/*
 * Immutable snapshot of the queue screen: the orders to show, the loading and offline flags, and a
 * one-shot toast message that is null when there is nothing to show. equals compares all four
 * fields. This matters because a MutableStateFlow holding a UiState skips any new value equal to
 * the current one.
 */
package queue;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UiState {

    /**
     * Must not be null; both the constructor and copy check it.
     */
    public final List orders;

    public final boolean isLoading;

    public final boolean isOffline;

    public final String toastMessage;

    public UiState(List orders, boolean isLoading, boolean isOffline, String toastMessage) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        this.orders = orders;
        this.isLoading = isLoading;
        this.isOffline = isOffline;
        this.toastMessage = toastMessage;
    }

    // Each set bit of mask keeps the corresponding value of the source state
    public static UiState copy(UiState state, List orders, boolean isLoading, boolean isOffline,
                               String toastMessage, int mask) {
        // The bits are 1 for orders, 2 for isLoading, 4 for isOffline and 8 for toastMessage. For
        // example, mask 7 with toastMessage null keeps the first three fields and clears only the
        // message.
        if ((mask & 1) != 0) {
            orders = state.orders;
        }
        boolean newLoading = (mask & 2) != 0 ? state.isLoading : isLoading;
        boolean newOffline = (mask & 4) != 0 ? state.isOffline : isOffline;
        String newMessage = (mask & 8) != 0 ? state.toastMessage : toastMessage;
        // Forces a null check on state even when the mask reads nothing from it.
        state.getClass();
        Intrinsics.checkNotNullParameter(orders, "orders");
        return new UiState(orders, newLoading, newOffline, newMessage);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState other = (UiState) obj;
        if (!Intrinsics.areEqual(this.orders, other.orders)) {
            return false;
        }
        if (this.isLoading != other.isLoading) {
            return false;
        }
        if (this.isOffline != other.isOffline) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toastMessage, other.toastMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with factor 31, using 0 for a null message,
        // which keeps the hash consistent with equals.
        int hashCode = ((((this.orders.hashCode() * 31) + Boolean.hashCode(this.isLoading)) * 31)
                + Boolean.hashCode(this.isOffline)) * 31;
        String str = this.toastMessage;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "UiState(orders=" + this.orders + ", isLoading=" + this.isLoading +
                ", isOffline=" + this.isOffline + ", toastMessage=" + this.toastMessage + ")";
    }

}
