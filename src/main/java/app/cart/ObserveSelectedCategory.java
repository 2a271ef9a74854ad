package app.cart;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Collects the selected category into CatalogCollector mode 2 while the catalog is started (launched by CatalogLoader). */
public final class ObserveSelectedCategory implements Function2<Object, Continuation<Object>, Object> {
    public final CatalogFragment fragment;

    public ObserveSelectedCategory(CatalogFragment fragment, Continuation completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        CatalogViewModel viewModel = fragment.getViewModel();
        return viewModel.getSelectedCategory().collect(new CatalogCollector(fragment, 2), continuation);
    }
}
