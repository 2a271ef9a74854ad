/*
 * Decides whether a work spec may run now by asking each of seven constraint controllers, built
 * over the shared trackers, two things: whether the spec declares its constraint, and whether the
 * current system state violates it. Matching controllers are logged by label under the shared tag.
 * The spec is eligible only when none match.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.work.controllers.ConstraintController;
import app.work.controllers.NetworkMeteredController;
import app.work.controllers.NetworkNotRoamingController;
import app.work.controllers.TypedConstraintController;
import app.work.trackers.NetworkStateTracker;
import app.work.trackers.Trackers;
import androidx.work.Logger;

import collections.Iterables;

import helpers.KtHelpers;

/**
 * Checks a work spec against every constraint controller built on the given trackers.
 */
public final class WorkConstraintsChecker {
    public final List controllers;

    public WorkConstraintsChecker(Trackers trackers) {
        NetworkStateTracker networkTracker;
        // The network tracker is captured once and reused by the last four controllers, so they
        // all read the same source.
        List list = KtHelpers.listOf(new ConstraintController[]{
                new TypedConstraintController(trackers.batteryChargingTracker, 0),
                new TypedConstraintController(trackers.batteryNotLowTracker),
                new TypedConstraintController(trackers.storageNotLowTracker, 4),
                new TypedConstraintController(networkTracker = trackers.networkStateTracker, 2),
                new TypedConstraintController(networkTracker, 3),
                new NetworkNotRoamingController(networkTracker),
                new NetworkMeteredController(networkTracker)});
        controllers = list;
    }

    /** Returns true when no controller reports the work as constrained. */
    public final boolean isEligible(WorkSpec workSpec) {
        ArrayList matchingController = new ArrayList<>();
        Iterator iterator = controllers.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            ConstraintController controller = (ConstraintController) item;
            // The tracker state is read only for controllers whose constraint the spec declares,
            // and it is read fresh on each call.
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.readSystemState())) {
                matchingController.add(item);
            }
        }
        // If, say, two controllers match, both labels appear in one debug line and the method
        // returns false; with no match, nothing is logged.
        if (!matchingController.isEmpty()) {
            Logger.get().debug(ConstraintsTrackerKt.TAG, "Work " + workSpec.id + " constrained by "
                    + Iterables.joinToString(matchingController, null, null, null, ControllerLabel.INSTANCE, 31));
        }
        return matchingController.isEmpty();
    }
}
