package app.work3

import androidx.work.OneTimeWorkRequest

/** Builds a one-time request for the worker class. */
class OneTimeWorkRequestBuilder(private val workerClass: Class<out androidx.work.ListenableWorker>, flags: Int = 0) {
    fun build(): WorkRequest = OneTimeWorkRequest.Builder(workerClass).build()
}
