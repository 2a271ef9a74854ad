/*
 * Print state for a finished print. On seeing it, the screen re-enables the test button, shows a
 * toast and resets the state to idle.
 */
package app.printer;

public final class PrintSuccessState implements PrintState {
    public static final PrintSuccessState INSTANCE = new PrintSuccessState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrintSuccessState)) return false;
        PrintSuccessState other = (PrintSuccessState) o;
        return true;
    }

    @Override
    public int hashCode() {
        return -192432064;
    }

    @Override
    public String toString() {
        return "Success";
    }
}
