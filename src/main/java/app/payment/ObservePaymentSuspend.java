/*
 * Coroutine body that receives a CoroutineScope through create and uses it to host the payment
 * sheet's two observers. invoke makes a fresh instance holding the scope and runs it, so each
 * invocation launches its own pair of observers for the same fragment.
 */
package app.payment;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts the cash amount and quick-cash observers as two concurrent children of the received scope, then
 * returns without waiting for them.
 */
public final class ObservePaymentSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope and launches into it, so the
     * instance must come from create rather than from the constructor alone.
     */
    public Object scope;
    public final PaymentSheetFragment fragment;

    public ObservePaymentSuspend(PaymentSheetFragment paymentSheetFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = paymentSheetFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ObservePaymentSuspend observePaymentSuspend = new ObservePaymentSuspend(this.fragment, continuation);
        observePaymentSuspend.scope = value;
        return observePaymentSuspend;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ObservePaymentSuspend) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // EmptyCoroutineContext adds nothing, so both children inherit the scope's context and are
        // cancelled together with it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveCashAmountCoroutine(this.fragment, (Continuation) null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveQuickCashCoroutine(this.fragment, (Continuation) null));
        return Unit.INSTANCE;
    }
}
