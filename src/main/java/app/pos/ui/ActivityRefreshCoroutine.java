package app.pos.ui;


import com.dorralin.pos.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Lets the activity react to every collected queue event.
 */

public final class ActivityRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public ActivityRefreshCoroutine(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The emitted value is dropped; only the arrival of an event matters.
        return new ActivityRefreshCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        // Each event gets a new instance whose body runs directly in this call. updateQueueButton
        // therefore runs on whichever thread calls invoke.
        ActivityRefreshCoroutine coroutine = (ActivityRefreshCoroutine) create(value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.activity.updateQueueButton();
        return Unit.INSTANCE;
    }
}
