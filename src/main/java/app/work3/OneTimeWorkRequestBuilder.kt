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
