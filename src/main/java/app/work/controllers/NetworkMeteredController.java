/*
 * Gates work on a metered network. WorkManager asks hasConstraint whether a spec wants this
 * controller. It then feeds the network tracker's NetworkState values to isConstrained.
 */
package app.work.controllers;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;

import app.work.trackers.NetworkStateTracker;

/** Work that needs a metered network. */
public final class NetworkMeteredController extends ConstraintController {
    public NetworkMeteredController(NetworkStateTracker tracker) {
        // Only the inner ConstraintTracker is kept. That tracker is what the base class watches.
        super(tracker.tracker);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Matches only specs whose required network type is exactly METERED. CONNECTED and
        // UNMETERED requests go to other controllers.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // Below API 26 the metered flag is not checked, so any connected network passes. For
        // example, connected Wi-Fi gives false (not blocked) there, but true on 26 and up unless
        // it is also metered.
        return Build.VERSION.SDK_INT < 26 ? !state.isConnected() : !(state.isConnected() && state.isMetered());
    }
}
