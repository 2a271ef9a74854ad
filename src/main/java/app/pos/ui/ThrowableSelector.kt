/*
 * Function object over throwables: mode 0 returns the cause, and any other mode tells whether the
 * value is an ApiException.
 */
package app.pos.ui

import api.ApiException

class ThrowableSelector(private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(x: Any?): Any? = when (mode) {
        0 -> (x as Throwable).cause
        else -> x is ApiException
    }

    companion object {
        @JvmField val GET_CAUSE = ThrowableSelector(0)
        @JvmField val IS_ERROR = ThrowableSelector(1)
    }
}
