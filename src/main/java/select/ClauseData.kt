/*
 * Bundles one select clause with its registration state: invokeRegister hands the select,
 * placeholder and input to the optional hook, dispose releases the stored handle, and invokeBlock
 * runs the clause body.
 */
package select

import kotlinx.coroutines.DisposableHandle
import k8.u_2

class ClauseData(
    @JvmField val select: SelectImplementation<*>,
    @JvmField val param: Any?,
    @JvmField val registerFn: (Any?, Any?, Any?) -> Any?,
    @JvmField val processFn: (Any?, Any?, Any?) -> Any?,
    @JvmField val placeholder: Any?,
    @JvmField val block: Any?,
    @JvmField val registerHook: ((Any?, Any?, Any?) -> Any?)?
) { @JvmField var handle: Any? = null; @JvmField var index: Int = -1

    @Suppress("UNCHECKED_CAST")
    fun invokeRegister(instance: SelectInstance<*>, input: Any?): ((Any?) -> Any?)? =
        registerHook?.invoke(instance, placeholder, input) as ((Any?) -> Any?)?
    fun dispose() {
        val handle = handle
        // A u_2 handle is released by index with the select's context, so index must be set with
        // handle; other DisposableHandles are disposed, and null does nothing.
        if (handle is u_2) handle.g(index, select.context) else (handle as? DisposableHandle)?.dispose()
    }

    // Tanpa parameter (NO_PARAM) block dipanggil tanpa argumen
    @Suppress("UNCHECKED_CAST")
    suspend fun invokeBlock(value: Any?): Any? = when (placeholder !== ClauseMarkers.NO_PARAM) {
        true -> (block as suspend (Any?) -> Any?)(value)
        else -> (block as suspend () -> Any?)()
    }
}
