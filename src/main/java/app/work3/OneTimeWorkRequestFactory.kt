package app.work3

import androidx.work.ListenableWorker
import androidx.work.WorkRequest

/**
 * Each overload builds one request per class; an empty list yields an empty list.
 */
object OneTimeWorkRequestFactory {

    /** Create a one-time [WorkRequest] for each worker class. */
    fun from(workerClasses: List<Class<out ListenableWorker>>): List<WorkRequest> =
        workerClasses.map { OneTimeWorkRequestBuilder(it).build() }

    /** Create a single one-time [WorkRequest] for the given worker class. */
    fun from(workerClass: Class<out ListenableWorker>): WorkRequest =
        OneTimeWorkRequestBuilder(workerClass, 0).build()
}
