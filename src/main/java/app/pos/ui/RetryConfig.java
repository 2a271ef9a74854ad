/*
 * Builds one shared retry policy at class load from a fixed backoff schedule of four delays: 500,
 * 2000, 8000 and 30000.
 */
package app.pos.ui;

import java.util.List;

import retry.BackoffSchedule;
import retry.CheckpointPolicy;
import retry.RetryPolicy;
import kotlin.collections.ArraysKt;

public abstract class RetryConfig {
    public static final RetryPolicy RETRY_POLICY;

    static {
        CheckpointPolicy checkpointPolicy = CheckpointPolicy.ON_DRAIN;
        final List schedule = ArraysKt.asList(new Long[]{500L, 2_000L, 8_000L, 30_000L});
        final BackoffSchedule schedule2 = new BackoffSchedule(schedule);
        RETRY_POLICY = new RetryPolicy(schedule2);
    }
}
