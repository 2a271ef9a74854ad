/*
 * Singleton PaymentResult value whose text form is Creating; any two CreatingState objects compare
 * equal and share one fixed hash code.
 */
package app.pos.ui;

public final class CreatingState implements PaymentResult {
    public static final CreatingState INSTANCE = new CreatingState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatingState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2047247288;
    }

    public final String toString() {
        return "Creating";
    }
}
