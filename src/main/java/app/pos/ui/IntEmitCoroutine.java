/*
 * Per-item action for collecting integer counts. invoke unboxes the number, create copies it into
 * a new instance, and invokeSuspend writes it back, boxed, into the activity's countState. The
 * body never suspends, so the write happens within the invoke call and on its thread.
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
 * Pushes each collected count into the activity's count state.
 */

public final class IntEmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int count;
    public final MainActivity activity;
    public IntEmitCoroutine(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        IntEmitCoroutine coroutine = new IntEmitCoroutine(this.activity, continuation);
        // Any Number is accepted and intValue truncates it, so 2.9 arrives as 2.
        coroutine.count = ((Number) value).intValue();
        return coroutine;
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        int count2 = ((Number) value).intValue();
        Continuation continuation = (Continuation) completion;
        IntEmitCoroutine coroutine = (IntEmitCoroutine) create(Integer.valueOf(count2), continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int count = this.count;
        // countState receives the same count the collected flow emitted, boxed again.
        this.activity.countState.setValue(new Integer(count));
        return Unit.INSTANCE;
    }
}
