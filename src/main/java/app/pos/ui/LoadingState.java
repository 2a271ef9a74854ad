/*
 * A load state for work in progress, used through the singleton INSTANCE. Every LoadingState
 * instance is equal to every other, the hash is fixed and the text is "Loading".
 */
package app.pos.ui;

public final class LoadingState implements LoadState {
    public static final LoadingState INSTANCE = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        LoadingState loadingState = (LoadingState) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 791565986;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
