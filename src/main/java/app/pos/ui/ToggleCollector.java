package app.pos.ui;

/**
 * Collector step that returns the received Boolean unchanged. create always uses arity 2, whatever
 * arity this instance was built with.
 */
public final class ToggleCollector extends s7.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean value;

    public ToggleCollector(int arity, q7.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final q7.e_2 create(Object obj, q7.e_2 continuation) {
        ToggleCollector toggleCollector = new ToggleCollector(2, continuation);
        toggleCollector.value = (Boolean) obj;
        return toggleCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null argument throws a NullPointerException on unboxing.
        return ((ToggleCollector) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (q7.e_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return this.value;
    }
}
