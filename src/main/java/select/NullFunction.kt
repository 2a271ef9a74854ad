/*
 * A three-argument function whose invoke always returns null, shared through INSTANCE.
 */
package select

import kotlin.jvm.internal.Lambda

class NullFunction(arity: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullFunction(3)
    }
}
