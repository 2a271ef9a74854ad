package app.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager

/** androidx.work.WorkManager under the name FlushScheduler uses. */
class WorkManagerImpl private constructor(private val workManager: WorkManager) {

    /** Unique one-time work: while a run under [name] is still enqueued or running, it is kept. */
    fun enqueueUniqueWork(name: String, requests: List<OneTimeWorkRequest>): Operation =
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, requests)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WorkManagerImpl = WorkManagerImpl(WorkManager.getInstance(context))
    }
}
