/*
 * Singleton shift state for when nothing is pending; the renderer only hides progress and the
 * error text. Every IdleState equals any other and has one fixed hash.
 */
package app.pos.shift;

public final class IdleState implements ShiftState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IdleState) && true;
    }

    @Override
    public final int hashCode() {
        return -1896755762;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
