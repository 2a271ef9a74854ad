package app.util

import androidx.work.BackoffPolicy

/**
 * Exponential backoff doubles per attempt: 30000 ms at attempt 3 gives 120000 ms, while linear
 * gives 90000 ms.
 */
class NextRunTimes private constructor() {
   /**
    * Calculates the next run time based on the information passed.
    *
    * @param isPeriodic When true, the run is delayed according to the backoff policy.
    * @param runAttemptCount The attempt count used to scale the backoff delay.
    * @param backoffPolicy The [BackoffPolicy] deciding between linear and exponential growth.
    * @param backoffDelayMillis The base backoff delay in milliseconds.
    * @param now The base time in milliseconds; `-1` means there is none.
    * @param runCount The number of periods run so far.
    * @param isPrevPeriodic Whether the work repeats periodically.
    * @param previousNextRun The initial delay in milliseconds.
    * @param flexMillis The flex duration in milliseconds.
    * @param intervalMillis The interval duration in milliseconds.
    * @param nextRunTimeOverride An overriding run time, or [Long.MAX_VALUE] for none.
    * @return The time in milliseconds of the next run, or [Long.MAX_VALUE] if there is none.
    */
   fun calculateNextRunTime(isPeriodic: Boolean, runAttemptCount: Int, backoffPolicy: BackoffPolicy, backoffDelayMillis: Long, now: Long, runCount: Int, isPrevPeriodic: Boolean, previousNextRun: Long, flexMillis: Long, intervalMillis: Long, nextRunTimeOverride: Long): Long = when {
      // After the first period an override is kept at least 15 minutes after the base time.
      nextRunTimeOverride != Long.MAX_VALUE && isPrevPeriodic ->
         if (runCount != 0 && nextRunTimeOverride < 900000L + now) 900000L + now else nextRunTimeOverride
      // The backoff delay is capped at 5 hours.
      isPeriodic -> (if (backoffPolicy == BackoffPolicy.LINEAR) runAttemptCount * backoffDelayMillis else Math.scalb(backoffDelayMillis.toFloat(), runAttemptCount - 1).toLong()).coerceAtMost(18000000L) + now
      // A first period starts at now plus the initial delay; later periods start at now plus the
      // interval.
      isPrevPeriodic -> (if (runCount == 0) now + previousNextRun else now + intervalMillis).let {
         // Flex moves the first run to the window's start: a 60-minute interval with 15-minute
         // flex adds 45 minutes.
         if (flexMillis != intervalMillis && runCount == 0) intervalMillis - flexMillis + it else it
      }
      // One-off work waits the initial delay after the base time; -1 gives Long.MAX_VALUE.
      now != -1L -> now + previousNextRun
      else -> Long.MAX_VALUE
   }
}
