package app.work3

import androidx.work.OneTimeWorkRequest
import androidx.work.impl.model.WorkSpec
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Builds a one-time request for the worker class. Constraints and (once [backoffCriteriaSet])
 * the backoff policy and delay are taken from [workSpec] as edited before [build].
 */
class OneTimeWorkRequestBuilder(private val workerClass: Class<out androidx.work.ListenableWorker>, flags: Int = 0) {
    val workSpec = WorkSpec(UUID.randomUUID().toString(), workerClass.name)
    var backoffCriteriaSet = false

    fun build(): OneTimeWorkRequest {
        val builder = OneTimeWorkRequest.Builder(workerClass).setConstraints(workSpec.constraints)
        if (backoffCriteriaSet) {
            builder.setBackoffCriteria(workSpec.backoffPolicy, workSpec.backoffDelayDuration, TimeUnit.MILLISECONDS)
        }
        return builder.build()
    }
}
