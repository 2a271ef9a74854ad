package ui

/*
 * The main screen's names for classes the tree holds under other names. Each alias points at the
 * class that does the job.
 */

/** The pairing-code lookup. */
typealias AuthViewModel = app.pos.ui.CatalogSearchViewModel

/** Renders the lookup state on the sign-in views. */
typealias AuthStateCollector = app.pos.ui.PairingUiUpdater

/** The pair button (kind 0). */
typealias PairClickListener = app.pos.ui.ActionClickListener2

/** Renders the top bar. */
typealias TopBarStateCollector = app.pos.ui.CartUiStateCollector

/** Redraws the cart bar on every new total. */
typealias CartTotalsCollector = app.pos.ui.CartRefreshCoroutine

/** The wide layout's cart list. */
typealias RailCartCollector = app.pos.ui.CartVisibilityUpdater

/** Kind 0: cart line minus or remove; kind 1: queue order status. */
internal typealias ListItemAction = app.pos.ui.CartActionHandler

/** Checkout progress and result. */
typealias FinishSaleEventCollector = app.pos.ui.PaymentEventCollector

/** The top bar's state. */
typealias MainViewModel = app.pos.ui.SaleOutboxViewModel

/** Shows each shift message once. */
typealias ShiftStateCollector = app.pos.ui.ShiftErrorToast
