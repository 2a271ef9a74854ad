package app.sync

import android.content.Context
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.WorkManagerImpl
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.work3.OneTimeWorkRequestBuilder
import com.dorralin.core.sync.FlushWorker
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * Schedules [FlushWorker] runs. Use [schedule] for a one-shot flush.
 */
object FlushScheduler {

    /**
     * Optional hook that produces the [OutboxEngine] the worker uses.
     * The value is stored on [FlushWorker].
     */
    var engineFactory: ((Context) -> OutboxEngine)?
        get() = FlushWorker.engineFactory
        set(value) {
            // Kept on FlushWorker, so the worker reads whichever factory was set last.
            FlushWorker.engineFactory = value
        }

    /**
     * Enqueue a one-shot flush run under [uniqueWorkName].
     */
    fun schedule(
        context: Context,
        uniqueWorkName: String,
    ) {
        // First argument is the required network type.
        val constraints = Constraints(
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            LinkedHashSet<Constraints.ContentUriTrigger>().toSet(),
        )
        val builder = OneTimeWorkRequestBuilder(FlushWorker::class.java, 0)
        builder.workSpec.constraints = constraints
        // Marks backoff as explicitly set; the policy and delay are written below.
        builder.backoffCriteriaSet = true
        val workSpec: WorkSpec = builder.workSpec
        workSpec.backoffPolicy = BackoffPolicy.EXPONENTIAL
        // Exponential backoff from a 10,000 ms base, for example retries after 10 s, 20 s, then 40
        // s.
        workSpec.setBackoffDelayDuration(TimeUnit.SECONDS.toMillis(10L))
        // Built only after every workSpec edit above has been applied.
        val request = builder.build()
        // Enqueued under uniqueWorkName, so runs sharing that name count as one unique work.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.KEEP,
            listOf(request),
        )
    }
}
