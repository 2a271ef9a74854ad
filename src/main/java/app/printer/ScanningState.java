/*
 * Scanning-in-progress state with one shared instance; when it arrives, the screen shows scan
 * progress and clears the previous device list.
 */
package app.printer;

public final class ScanningState implements ScanState {
    public static final ScanningState INSTANCE = new ScanningState();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScanningState)) return false;
        ScanningState other = (ScanningState) o;
        return true;
    }

    @Override
    public int hashCode() {
        // This constant hash matches equals, which treats all instances as equal.
        return 1871359300;
    }

    @Override
    public String toString() {
        return "Scanning";
    }
}
