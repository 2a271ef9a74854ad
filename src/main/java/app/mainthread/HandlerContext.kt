package app.mainthread

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/** A dispatcher that runs blocks on the handler's thread. */
class HandlerContext(handler: Handler) : CoroutineDispatcher() {
    private val target = handler.asCoroutineDispatcher()

    override fun dispatch(context: CoroutineContext, block: Runnable) = target.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = target.isDispatchNeeded(context)
}
