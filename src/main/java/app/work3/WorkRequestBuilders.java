package app.work3;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

/** The work spec and backoff flag a WorkRequest.Builder keeps for the work library. */
final class WorkRequestBuilders {
    private WorkRequestBuilders() {
    }

    static WorkSpec workSpec(WorkRequest.Builder builder) {
        return builder.getWorkSpec$work_runtime_release();
    }

    static boolean backoffCriteriaSet(WorkRequest.Builder builder) {
        return builder.getBackoffCriteriaSet$work_runtime_release();
    }

    static void setBackoffCriteriaSet(WorkRequest.Builder builder, boolean value) {
        builder.setBackoffCriteriaSet$work_runtime_release(value);
    }
}
