/*
 * Coroutine body that, run in a scope, starts four independent child coroutines watching the
 * CatalogFragment's products, categories, selected category and cart. It follows the
 * suspend-lambda pattern: create copies the lambda and binds the scope, invoke runs that copy
 * once, and invokeSuspend does the launching.
 */
package app.cart;

import kotlin.ResultKt;

import core.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches the fragment's catalog collectors in the given scope.
 */
public final class CatalogLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope, so the launches need an
     * instance made through create or invoke.
     */
    public Object scope;
    public final CatalogFragment fragment;

    public CatalogLoader(CatalogFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        CatalogLoader loader = new CatalogLoader(fragment, completion);
        loader.scope = scope;
        return loader;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CatalogLoader loader = (CatalogLoader) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        // invokeSuspend only launches and never suspends, so its result is not needed and unit is
        // returned directly.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        CatalogFragment fragment = this.fragment;
        // All four children share the given scope, so cancelling that scope stops every collector.
        // Each child runs on its own, so their first values may arrive in any order.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveProducts(fragment, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveCategories(fragment, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveSelectedCategory(fragment, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new ObserveCart(fragment, null));
        return UnitValue.INSTANCE;
    }
}
