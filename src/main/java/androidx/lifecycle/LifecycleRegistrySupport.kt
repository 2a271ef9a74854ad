/*
 * Thin helpers over LifecycleRegistry: min returns the lower state, ignoring null, so min(STARTED,
 * CREATED) is CREATED.
 */
package androidx.lifecycle

object LifecycleRegistrySupport {

    fun createUnsafe(owner: LifecycleOwner): LifecycleRegistry {
        return LifecycleRegistry.createUnsafe(owner)
    }

    internal fun min(state1: Lifecycle.State, state2: Lifecycle.State?): Lifecycle.State {
        return if (state2 != null && state2.compareTo(state1) < 0) state2 else state1
    }
}
