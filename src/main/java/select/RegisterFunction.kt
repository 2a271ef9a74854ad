/*
 * Registers an OnTimeout clause with a select as a three-argument function reference; the third
 * argument is ignored.
 */
package select

import actions.TimeoutAction
import kotlin.jvm.internal.FunctionReferenceImpl
import x3.b_2

class RegisterFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    override fun invoke(clause: Any?, select: Any?, param: Any?): Any? {
        clause as OnTimeout
        select as SelectInstance<*>
        val timeout = clause.timeout
        // A zero or negative timeout selects the clause at once with Unit, so nothing is
        // scheduled.
        if (timeout <= 0L) select.selectInRegFunc(Unit)
        else {
            val action = TimeoutAction(select, clause)
            // On this path the select must be a SelectImplementation, or the cast throws.
            select as SelectImplementation<*>
            val context = select.context
            // The scheduled action's handle goes to disposeOnSelect, which ties it to the select.
            select.disposeOnSelect(b_2.h0(context).y(timeout, action, context))
        }
        return Unit
    }

    companion object {
        @JvmField
        val REGISTER = RegisterFunction(
            3, OnTimeout::class.java, "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
        )
    }
}
