/*
 * Coroutine block that returns the Boolean it is invoked with, unchanged. invoke unboxes and
 * reboxes the value, stores it on a fresh copy through create and returns what invokeSuspend
 * yields, so nothing suspends.
 */
package app.pos.ui;

public final class ToggleCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean value;

    public ToggleCollector(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The arity is fixed at 2 here, whatever arity the receiver was built with.
        ToggleCollector toggleCollector = new ToggleCollector(2, continuation);
        toggleCollector.value = (Boolean) obj;
        return toggleCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleCollector) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return this.value;
    }
}
