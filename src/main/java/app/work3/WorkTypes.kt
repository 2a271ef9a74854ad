package app.work3

/** The WorkManager types under the names this package's Kotlin code uses. */
typealias WorkRequest = androidx.work.WorkRequest
typealias BackoffPolicy = androidx.work.BackoffPolicy
