package app.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Collects the cart into CatalogCollector mode 3 (the quantity badges) while the catalog is started (launched by CatalogLoader). */
public final class ObserveCart implements Function2<Object, Continuation<Object>, Object> {
    public final CatalogFragment fragment;

    public ObserveCart(CatalogFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        CatalogViewModel viewModel = fragment.getViewModel();
        return viewModel.getCart().collect(new CatalogCollector(fragment, 3), continuation);
    }
}
