package app.pos.ui

import app.cart.CatalogRepository
import com.dorralin.core.net.model.CashierConfig

// The catalog's sale settings under the names the checkout's suppliers (ConfigSupplier) read.

/** The catalog's cashier list or fixed cashier. */
val CatalogRepository.cashierConfig: CashierConfig? get() = cashier

/** The branch the catalog names: none (the branch is the paired device's, see the top bar). */
val CatalogRepository.branchName: String? get() = null

/** The name a sale carries when no cashier is on duty: the catalog's default cashier. */
val CatalogRepository.fallbackName: String? get() = cashier?.defaultName

/** Item notes sent with sales: the catalog does not turn them on. */
val CatalogRepository.itemNotesEnabled: Boolean get() = false
