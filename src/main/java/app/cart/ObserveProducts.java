package app.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

/** Collects the products with their loaded flag (CatalogStateCombiner) into CatalogCollector mode 0 while the catalog is started (launched by CatalogLoader). */
public final class ObserveProducts implements Function2<Object, Continuation<Object>, Object> {
    public final CatalogFragment fragment;

    public ObserveProducts(CatalogFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        CatalogViewModel viewModel = fragment.getViewModel();
        return FlowKt.combine(viewModel.getUiState(), viewModel.getHasItems(), new CatalogStateCombiner(3, null)).collect(new CatalogCollector(fragment, 0), continuation);
    }
}
