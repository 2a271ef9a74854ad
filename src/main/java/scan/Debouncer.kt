package scan

import android.os.SystemClock

/**
 * The catalog's scan input. A barcode scanner that types like a keyboard is read key by key into
 * [buffer] (MainActivity.dispatchKeyEvent): a key more than [maxIntervalMs] after the previous one
 * starts over, and Enter hands a value of at least [minLength] characters to [onScan]. Every code,
 * from the keyboard or the camera, then passes [invoke], which drops the same code read again
 * within [repeatMs] (a scanner that fires twice) and hands the rest to [onCode].
 */
class Debouncer(private val onCode: (String) -> Unit) : (String) -> Unit {
    val buffer = StringBuilder()
    var lastEventTime = 0L
    val minLength = 3
    val maxIntervalMs = 50L
    val repeatMs = 500L
    val onScan: (String) -> Unit = this

    private var lastCode: String? = null
    private var lastCodeTime = 0L

    override fun invoke(code: String) {
        val now = SystemClock.uptimeMillis()
        if (code == lastCode && now - lastCodeTime < repeatMs) return
        lastCode = code
        lastCodeTime = now
        onCode(code)
    }
}
