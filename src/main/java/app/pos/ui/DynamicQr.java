/*
 * Immutable PaymentResult value that carries a QR image URL, the raw QR string and an order id,
 * with value equality over all three fields.
 */
package app.pos.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DynamicQr implements PaymentResult {
    public final String orderId;
    public final String qrString;
    public final String qrUrl;

    /**
     * No null checks are made, so any of the three values may be null.
     */
    public DynamicQr(String qrUrl, String qrString, String orderId) {
        this.qrUrl = qrUrl;
        this.qrString = qrString;
        this.orderId = orderId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicQr)) {
            return false;
        }
        DynamicQr dynamicQr = (DynamicQr) obj;
        // Intrinsics.areEqual treats two nulls as equal, so a field left null on both sides still
        // matches.
        if (Intrinsics.areEqual(this.qrUrl, dynamicQr.qrUrl) && Intrinsics.areEqual(this.qrString, dynamicQr.qrString) && Intrinsics.areEqual(this.orderId, dynamicQr.orderId)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        String url = this.qrUrl;
        int orderHash = 0;
        // Combines the fields with multiplier 31 in the order url, qrString, orderId, counting a
        // null field as 0 so it agrees with the null-tolerant equals.
        int hashCode = (url == null ? 0 : url.hashCode()) * 31;
        String qr = this.qrString;
        int hashCode2 = (hashCode + (qr == null ? 0 : qr.hashCode())) * 31;
        String order = this.orderId;
        if (order != null) {
            orderHash = order.hashCode();
        }
        return hashCode2 + orderHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DynamicQr(qrUrl=");
        sb.append(this.qrUrl);
        sb.append(", qrString=");
        sb.append(this.qrString);
        sb.append(", orderId=");
        return sb.append(this.orderId).append(")").toString();
    }
}
