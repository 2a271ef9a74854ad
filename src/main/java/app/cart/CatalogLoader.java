package app.cart;

import app.work3.Support;

import core.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import functions.Func2;

import helpers.KtHelpers;

import suspend.SuspendBlock;

/**
 * Launches the fragment's catalog collectors in the given scope.
 */
public final class CatalogLoader extends SuspendBlock implements Func2 {
    /**
     * Set only through create; invoke always runs a new loader, never this one.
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
        // Returns as soon as the four collectors are launched; it does not wait for them.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Support.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        CatalogFragment fragment = this.fragment;
        // Each flow gets its own coroutine in the shared scope, so a suspended collector never
        // holds back the others, and they all end together with the scope.
        KtHelpers.launch(scope, null, 0, new ObserveProducts(fragment, null), 3);
        KtHelpers.launch(scope, null, 0, new ObserveCategories(fragment, null), 3);
        KtHelpers.launch(scope, null, 0, new ObserveSelectedCategory(fragment, null), 3);
        KtHelpers.launch(scope, null, 0, new ObserveCart(fragment, null), 3);
        return UnitValue.INSTANCE;
    }
}
