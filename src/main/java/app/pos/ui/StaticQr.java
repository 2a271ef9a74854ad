/*
 * A payment result for a static QR code, holding its URL and its QR string. The constructor takes
 * the URL first even though the fields are declared in the other order. Equality compares both
 * fields in a null-safe way.
 */
package app.pos.ui;

import kotlin.jvm.internal.Intrinsics;

public final class StaticQr implements PaymentResult {
    public final String qrString;
    public final String qrUrl;

    public StaticQr(String str, String str2) {
        this.qrUrl = str;
        this.qrString = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticQr)) {
            return false;
        }
        StaticQr staticQr = (StaticQr) obj;
        String str = staticQr.qrUrl;
        if (!Intrinsics.areEqual(this.qrUrl, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrString, staticQr.qrString)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.qrUrl;
        // A null field adds 0, so the hash is URL hash times 31 plus string hash. When both fields
        // are null the hash is 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.qrString;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "StaticQr(qrUrl=" + this.qrUrl + ", qrString=" + this.qrString + ")";
    }
}
