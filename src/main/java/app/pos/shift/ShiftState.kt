package app.pos.shift

import com.dorralin.core.net.model.Reconciliation

/**
 * What the shift screens show. One set of states: the names the screens and the close request use
 * are the Java states (Working, Ready, Done, Error, and Idle before the first load), so the
 * renderer takes them too.
 */
interface ShiftState {
    /** A close request is running. */
    object Loading : WorkingState()

    class Error(message: String) : ErrorState(message)

    /** Today's totals from the daily tally; message says whether a shift is open. */
    class Open(gross: Long, val cashSales: Long, val qrisSales: Long, message: String) :
        ReadyState(gross, cashSales, qrisSales, message)

    /** The shift is closed; the reconciliation is null when it was closed only on this device. */
    class Closed(reconciliation: Reconciliation?) : DoneState(reconciliation)
}
