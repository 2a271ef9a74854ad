/*
 * Initial scan state with one shared instance; the screen hides the scan progress and the
 * empty-result text while it is current.
 */
package app.printer;

public final class ScanIdleState implements ScanState {
    public static final ScanIdleState INSTANCE = new ScanIdleState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanIdleState)) return false;
        ScanIdleState other = (ScanIdleState) o;
        return true;
    }

    @Override
    public int hashCode() {
        // This constant hash matches equals, which treats all instances as equal.
        return 2125682151;
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
