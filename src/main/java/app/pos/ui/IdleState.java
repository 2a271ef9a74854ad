/*
 * A load state with no data, used as the shared singleton INSTANCE. Any IdleState is equal to any
 * other, the hash is a fixed constant and the text is "Idle".
 */
package app.pos.ui;

public final class IdleState implements LoadState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdleState)) {
            return false;
        }
        IdleState idleState = (IdleState) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -530041810;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
