package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates asynchronous [Handler]s and eagerly builds the main-thread dispatcher.
 */
abstract class MainHandler {
   companion object {
      @Volatile
      private var choreographer: Choreographer? = null

      /**
       * Null when building the main-thread handler throws, for example when reflection fails or no
       * main looper exists.
       */
      internal val IMMEDIATE = runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

      fun createHandler(looper: Looper): Handler {
         // From API 28 the handler comes from createAsync, so its messages are not held back by
         // sync barriers.
         if (Build.VERSION.SDK_INT >= 28) {
            // Handler.createAsync is looked up reflectively.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
         }
         // Hidden constructor that takes the async flag; fall back to a plain handler when it is missing.
         val constructor = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
         } catch (e: NoSuchMethodException) {
            // Only a missing constructor falls back to a synchronous handler; other reflection
            // errors propagate.
            return Handler(looper)
         }
         // Null callback, and true sets the async flag.
         return constructor.newInstance(looper, null, true)
      }
   }
}
