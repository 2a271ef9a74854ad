package app.work.constraints;

import app.cart.ui.CartViewModel;

import com.dorralin.core.cart.CartState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each cart the source emits on to the downstream collector as its totals (kind 1), worked
 * out by the cart view model with the catalog's charges.
 */
public final class ViewModelCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final int kind;
    public final CartViewModel viewModel;

    public ViewModelCollector(FlowCollector downstream, int kind, CartViewModel viewModel) {
        this.downstream = downstream;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(viewModel.totalsOf((CartState) value), continuation);
    }
}
