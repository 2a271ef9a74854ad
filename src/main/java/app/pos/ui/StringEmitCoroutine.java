/*
 * Per-item action for collecting strings into the activity's textState. invoke makes a fresh
 * instance through create with the string held in pendingValue, then runs its body at once; the
 * body never suspends, so the write happens before invoke returns and on the calling thread.
 */
package app.pos.ui;

import com.dorralin.pos.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Pushes each collected text into the activity's text state.
 */

public final class StringEmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pendingValue;
    public final MainActivity activity;
    public StringEmitCoroutine(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        StringEmitCoroutine coroutine = new StringEmitCoroutine(this.activity, continuation);
        coroutine.pendingValue = value;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        // A value of another type fails this cast with a ClassCastException, while null passes it
        // and is handed on as null.
        StringEmitCoroutine coroutine = (StringEmitCoroutine) create((String) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String pendingValue = (String) this.pendingValue;
        this.activity.textState.setValue(pendingValue);
        return Unit.INSTANCE;
    }
}
