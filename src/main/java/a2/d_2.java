package a2;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.model.WorkGenerationalId;

/** Told when a work run ends (b), also as WorkManager's ExecutionListener. */
public interface d_2 extends ExecutionListener {
    void b(app.util.WorkGenerationalId id, boolean needsReschedule);

    @Override
    default void onExecuted(WorkGenerationalId id, boolean needsReschedule) {
        b(new app.util.WorkGenerationalId(id.getWorkSpecId(), id.getGeneration()), needsReschedule);
    }
}
