/*
 * Waits 550 ms, then calls confirmQrisPayment.
 */
package app.payment

import kotlinx.coroutines.delay

internal suspend fun PaymentSheetFragment.DelayedRefreshCoroutine() {
        // If the coroutine is cancelled during this wait, confirmQrisPayment is never called.
        delay(550)
        confirmQrisPayment()
}
