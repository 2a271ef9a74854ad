/*
 * Merges a product list and a loaded flag into one ValuePair, the shape CatalogCollector's mode 0
 * branch unpacks as first and second. invoke builds a fresh combiner for each call, so no state
 * carries between emissions, and it returns the pair at once without suspending.
 */
package app.cart;

import java.util.List;

import kotlin.ResultKt;

import core.UnitValue;
import core.ValuePair;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Pairs the current product list with the loaded flag. */
public final class CatalogStateCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List products;
    public boolean loaded;

    public CatalogStateCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object p2, Object continuation) {
        List list = (List) obj;
        boolean loaded = (Boolean) p2;
        Continuation completion = (Continuation) continuation;
        CatalogStateCombiner combiner = new CatalogStateCombiner(3, completion);
        combiner.products = list;
        combiner.loaded = loaded;
        return combiner.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The list goes in the first slot and the flag in the second; swapping them would break
        // the casts in CatalogCollector.
        return new ValuePair(this.products, this.loaded);
    }
}
