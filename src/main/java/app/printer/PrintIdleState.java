/*
 * Idle print state exposed as one shared instance; the view model starts from it and the printer
 * screen makes no change for it.
 */
package app.printer;

public final class PrintIdleState implements PrintState {
    public static final PrintIdleState INSTANCE = new PrintIdleState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrintIdleState)) return false;
        PrintIdleState other = (PrintIdleState) o;
        return true;
    }

    @Override
    public int hashCode() {
        // This constant hash matches equals, which treats every PrintIdleState as equal.
        return 1573583031;
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
