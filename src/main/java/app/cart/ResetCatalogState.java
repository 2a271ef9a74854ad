/*
 * Coroutine body that returns CatalogViewModel's session to a fresh order: the catalog lists from
 * CatalogData, default charges, an empty cart, and no customer, payment, note, receipt or error.
 * It then selects the default category and bumps the view model's refresh counter. invoke runs the
 * body straight away on a new copy and never suspends.
 */
package app.cart;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import com.dorralin.core.cart.ChargesInput;

import core.UnitValue;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Clears the session state so the catalog starts fresh.
 */
public final class ResetCatalogState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatalogViewModel viewModel;

    public ResetCatalogState(CatalogViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The scope is not stored because the reset needs nothing from it.
        return new ResetCatalogState(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetCatalogState reset = (ResetCatalogState) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        reset.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CatalogViewModel viewModel = this.viewModel;
        // Reset the session to its defaults
        CatalogSession session = viewModel.session;
        session.orderId = null;
        session.customerName = null;
        session.products = CatalogData.PRODUCTS;
        session.categories = CatalogData.CATEGORIES;
        session.charges = ChargesInput.Default;
        session.cartLines = CollectionsKt.emptyList();
        session.paymentMethod = null;
        session.cashReceived = null;
        session.bankTransfer = null;
        // paid goes back to false along with the cleared payment method, cash and bank details, so
        // nothing from the previous order's payment remains.
        session.paid = false;
        session.note = null;
        session.lastOrder = null;
        session.receipt = null;
        session.errorMessage = null;
        // Same string as CategoryAdapter's starting selection and the first CatalogData category.
        viewModel._selectedCategory.setValue("Semua");
        // Runs last, after every session field and the category have been reset.
        CatalogViewModel.bumpRefreshCounter(viewModel);
        return UnitValue.INSTANCE;
    }
}
