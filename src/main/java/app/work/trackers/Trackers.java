/*
 * Collects WorkManager's battery, storage and network trackers into final fields. The network
 * tracker is wrapped in NetworkStateTracker, which is the type the network controllers take.
 */
package app.work.trackers;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

/** WorkManager's constraint trackers, one per kind of system state. */
public final class Trackers {
    public final ConstraintTracker batteryChargingTracker;
    public final ConstraintTracker batteryNotLowTracker;
    public final ConstraintTracker storageNotLowTracker;
    public final NetworkStateTracker networkStateTracker;

    public Trackers(androidx.work.impl.constraints.trackers.Trackers trackers) {
        this.batteryChargingTracker = trackers.getBatteryChargingTracker();
        this.batteryNotLowTracker = trackers.getBatteryNotLowTracker();
        this.storageNotLowTracker = trackers.getStorageNotLowTracker();
        // The wrapper lets network controllers take a NetworkStateTracker and pull the typed
        // ConstraintTracker of NetworkState out of it.
        this.networkStateTracker = new NetworkStateTracker(trackers.getNetworkStateTracker());
    }
}
