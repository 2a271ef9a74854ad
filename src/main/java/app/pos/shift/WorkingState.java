/*
 * Singleton shift state for work in progress; while it holds, the renderer shows progress and
 * disables the action button. Every WorkingState equals any other and has one fixed hash.
 */
package app.pos.shift;

public class WorkingState implements ShiftState {
    public static final WorkingState INSTANCE = new WorkingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof WorkingState) && true;
    }

    @Override
    public final int hashCode() {
        return -1800264969;
    }

    @Override
    public final String toString() {
        return "Working";
    }
}
