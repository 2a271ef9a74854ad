package retry

/** How failed sends are retried. */
class RetryPolicy(val schedule: BackoffSchedule)
