package app.pos.ui

import com.dorralin.pos.MainActivity

    /**
     * Outlet, cart, charges and queue id/code are read when invoke runs, not at construction, so
     * checkout uses the values current at that moment.
     */
    internal class CheckoutAction(
        private val activity: MainActivity,
        private val method: String,
        private val paid: Long,
        private val paymentRef: String?,
    ) : () -> Unit {
        override fun invoke() {
            val outlet = activity.mainViewModel.session.outlet.value
            val viewModel = activity.finishSaleViewModel
            val state = activity.cartState.value
            viewModel.finishSale(
                cart = state,
                charges = activity.catalogRepository.charges,
                method = method,
                paid = paid,
                outletName = outlet.name,
                outletBranch = outlet.branch,
                queueId = activity.orderId,
                queueCode = activity.orderCode,
                paymentRef = paymentRef,
            )
        }
    }
