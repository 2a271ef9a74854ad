package androidx.lifecycle

import android.app.Activity
import android.app.Application

internal object LifecycleCallbacksRegistrar {

    // Registers the activity lifecycle callbacks on the given activity.
    fun registerIn(activity: Activity) {
        val callbacks: Application.ActivityLifecycleCallbacks = LifecycleCallbacks()
        // Activity-level registration needs API 29 or later and reports only this activity.
        activity.registerActivityLifecycleCallbacks(callbacks)
    }
}
