package retry

/** Delays in milliseconds between attempts, one per retry; the last repeats. */
class BackoffSchedule(val delaysMs: List<Long>)
