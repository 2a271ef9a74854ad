package app.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Collects the category list into CatalogCollector mode 1 while the catalog is started (launched by CatalogLoader). */
public final class ObserveCategories implements Function2<Object, Continuation<Object>, Object> {
    public final CatalogFragment fragment;

    public ObserveCategories(CatalogFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        CatalogViewModel viewModel = fragment.getViewModel();
        return viewModel.getVisibleItems().collect(new CatalogCollector(fragment, 1), continuation);
    }
}
