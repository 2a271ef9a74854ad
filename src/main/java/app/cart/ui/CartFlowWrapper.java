/*
 * A Flow whose collect works in one of two ways chosen by kind. Kind 0 collects the source flow
 * through a ViewModelCollector built with the CartViewModel held in transform, and that collector
 * passes values on to the downstream collector. Any other kind treats source as an array of flows
 * and transform as a four-argument function, and hands both to FlowCombiner.combineInternal.
 */
package app.cart.ui;

import app.work.constraints.ViewModelCollector;

import kotlin.coroutines.Continuation;

import coroutine.FlowCombiner;

import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.f0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class CartFlowWrapper implements Flow {

    public final int kind;
    public final Object source;
    public final Object transform;

    public CartFlowWrapper(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.transform = obj2;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Object collect = ((Flow) this.source).collect(new ViewModelCollector(flowCollector, 1, (CartViewModel) this.transform), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Collection either suspends, in which case the COROUTINE_SUSPENDED marker is
                // returned unchanged, or completes, in which case whatever it returned is replaced
                // by Unit.
                if (collect != coroutineSingletons) {
                    collect = unit;
                }
                return collect == coroutineSingletons ? collect : unit;
            default:
                Object combineInternal = FlowCombiner.combineInternal(continuation, f0_2.e, (Function4) this.transform, flowCollector, (Flow[]) this.source);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (combineInternal != coroutineSingletons2) {
                    combineInternal = unit;
                }
                return combineInternal == coroutineSingletons2 ? combineInternal : unit;
        }
    }
}
