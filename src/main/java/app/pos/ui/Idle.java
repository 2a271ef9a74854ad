/*
 * Singleton Idle value that serves both as a PaymentResult and as a QR-loading idle state; all
 * instances compare equal and print as Idle.
 */
package app.pos.ui;

public final class Idle implements PaymentResult, ui.QrLoadingState.Idle {
    public static final Idle INSTANCE = new Idle();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Idle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -347165613;
    }

    public final String toString() {
        return "Idle";
    }
}
