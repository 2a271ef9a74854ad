/*
 * Print-in-progress state with one shared instance; while it is current, the screen disables the
 * test-print button and shows a printing label.
 */
package app.printer;

public final class PrintingState implements PrintState {
    public static final PrintingState INSTANCE = new PrintingState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrintingState)) return false;
        PrintingState other = (PrintingState) o;
        return true;
    }

    @Override
    public int hashCode() {
        // This constant hash matches equals, which treats all instances as equal.
        return -789063304;
    }

    @Override
    public String toString() {
        return "Printing";
    }
}
