package app.work3

import androidx.work.OneTimeWorkRequest
import androidx.work.impl.model.WorkSpec

/**
 * Builds a one-time request for the worker class; workSpec and backoffCriteriaSet are the
 * builder's own, edited in place before build().
 */
class OneTimeWorkRequestBuilder(workerClass: Class<out androidx.work.ListenableWorker>, flags: Int = 0) {
    private val builder = OneTimeWorkRequest.Builder(workerClass)

    val workSpec: WorkSpec get() = WorkRequestBuilders.workSpec(builder)

    var backoffCriteriaSet: Boolean
        get() = WorkRequestBuilders.backoffCriteriaSet(builder)
        set(value) = WorkRequestBuilders.setBackoffCriteriaSet(builder, value)

    fun build(): OneTimeWorkRequest = builder.build()
}

/**
 * A Constraints from its parts, the network type given as R8 stores an enum (ordinal + 1) and
 * the content triggers as this package's ContentUriTrigger.
 */
fun Constraints(
    requiredNetworkType: Int,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<ContentUriTrigger>,
): androidx.work.Constraints = androidx.work.Constraints(
    androidx.work.NetworkType.values()[requiredNetworkType - 1],
    requiresCharging,
    requiresDeviceIdle,
    requiresBatteryNotLow,
    requiresStorageNotLow,
    contentTriggerUpdateDelayMillis,
    contentTriggerMaxDelayMillis,
    contentUriTriggers.mapTo(LinkedHashSet()) { androidx.work.Constraints.ContentUriTrigger(it.uri, it.triggerForDescendants) },
)
