package a2;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.model.WorkGenerationalId;

/** Told when a work run ends, also as WorkManager's ExecutionListener. */
public interface ExecutionCallback extends ExecutionListener {
    void onExecuted(app.util.WorkGenerationalId id, boolean needsReschedule);

    @Override
    default void onExecuted(WorkGenerationalId id, boolean needsReschedule) {
        onExecuted(new app.util.WorkGenerationalId(id.getWorkSpecId(), id.getGeneration()), needsReschedule);
    }
}
