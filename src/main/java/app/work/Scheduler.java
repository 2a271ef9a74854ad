package app.work;

import androidx.work.impl.model.WorkSpec;

/** Schedules and cancels work. */
public interface Scheduler extends androidx.work.impl.Scheduler {
    /**
     * Schedules work.
     *
     * @param workSpecs Array of WorkSpec
     */
    void schedule(WorkSpec... workSpecs);

    /**
     * Cancels work with the given id.
     *
     * @param workSpecId The identifier for a `WorkSpec`
     */
    void cancel(String workSpecId);
}
