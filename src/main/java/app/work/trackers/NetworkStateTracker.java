package app.work.trackers;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

/** Tracks the network state (connected, validated, metered, not roaming). */
public final class NetworkStateTracker {
    public final ConstraintTracker<NetworkState> tracker;

    public NetworkStateTracker(ConstraintTracker<NetworkState> tracker) {
        this.tracker = tracker;
    }
}
