/*
 * Gates work on a network that is not roaming. It reads the same NetworkState stream as the other
 * network controllers.
 */
package app.work.controllers;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;

import app.work.trackers.NetworkStateTracker;

/** Work that needs a network that is not roaming. */
public final class NetworkNotRoamingController extends ConstraintController {
    public NetworkNotRoamingController(NetworkStateTracker tracker) {
        super(tracker.tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Claims only specs whose required network type is NOT_ROAMING.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // Blocked when there is no connection, or when the connection is roaming. Only connected
        // together with not roaming lets the work run.
        return !state.isConnected() || !state.isNotRoaming();
    }
}
