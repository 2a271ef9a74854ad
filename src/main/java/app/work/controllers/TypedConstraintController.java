/*
 * Serves five constraint kinds through one class, switching on kind in both methods. hasConstraint
 * picks the spec flag that matches the kind. isConstrained reads a NetworkState for kinds 2 and 3,
 * and a Boolean for the others.
 */
package app.work.controllers;

import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import app.work.trackers.NetworkStateTracker;

/**
 * The constraint kinds: 0 battery charging, 1 battery not low, 2 network connected, 3 network
 * unmetered, 4 storage not low.
 */
public final class TypedConstraintController extends ConstraintController {
    /**
     * Fixed at construction. Each method switches on it on every call.
     */
    public final int kind;

    public TypedConstraintController(ConstraintTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    public TypedConstraintController(ConstraintTracker tracker) {
        // A tracker given without a kind is taken as kind 1, battery not low.
        this(tracker, 1);
    }

    public TypedConstraintController(NetworkStateTracker tracker, int kind) {
        // Unwraps the network tracker so that kinds 2 and 3 watch its NetworkState values.
        this(tracker.tracker, kind);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Kind 4, and any value outside 0 to 3, falls to the default. That default tests storage
        // not low.
        switch (this.kind) {
            case 0:
                return workSpec.constraints.requiresCharging();
            case 1:
                return workSpec.constraints.requiresBatteryNotLow();
            case 2:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:
                return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED;
            default:
                return workSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public boolean isConstrained(Object value) {
        switch (this.kind) {
            case 2: {
                NetworkState state = (NetworkState) value;
                // From API 26 on, the network must also be validated. A connected but unvalidated
                // network still blocks the work there.
                return Build.VERSION.SDK_INT >= 26 ? !(state.isConnected() && state.isValidated()) : !state.isConnected();
            }
            case 3: {
                NetworkState state = (NetworkState) value;
                // Blocked when disconnected or metered. Connected Wi-Fi that is not metered gives
                // false, so the work may run.
                return !state.isConnected() || state.isMetered();
            }
            default:
                // For kinds 0, 1 and 4 the tracked value is a Boolean meaning the condition holds.
                // True gives false (not blocked), and false blocks.
                return !((Boolean) value);
        }
    }
}
