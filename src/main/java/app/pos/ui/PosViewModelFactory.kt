/*
 * Builds each POS ViewModel by hand from one AppServices bundle, a catalog repository, a shared
 * cart state flow and a print service, as the ViewModelProvider.Factory the framework calls with
 * the requested class. The same sharedCartState instance goes to both the catalog and the cart
 * view model, so both work on one cart state. The checkout's SaleRepository gets suppliers and a
 * cart loader built around the factory itself, which reach the catalog through cartRepository. The
 * factory keeps no state beyond the references it is constructed with.
 */
package app.pos.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart.CatalogViewModel
import app.cart.CatalogRepository
import app.checkout.CheckoutViewModel
import app.checkout.SaleRepository
import app.payment.CashViewModel
import app.pos.shift.ShiftViewModel
import app.printer.PrintService
import app.printer.PrinterViewModel
import cashier.CashierViewModel
import queue.QueueViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.dorralin.core.cart.CartState

/**
 * Wires every POS ViewModel by hand. [modelClass] is matched top-down; unknown classes
 * fall back to a no-arg constructor.
 */
class PosViewModelFactory(
    val services: AppServices,
    private val catalog: CatalogRepository,
    private val sharedCartState: MutableStateFlow<CartState>,
    private val printService: PrintService
) : ViewModelProvider.Factory {

    /**
     * Each branch builds exactly the class it tested, so the cast to T holds whenever the
     * requested class is that class or one of its supertypes; the annotation only silences the
     * generic cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first matching branch wins. isAssignableFrom also matches supertypes, so asking for
        // ViewModel itself would build a CatalogViewModel.
        return when {
            // This branch comes first, so it is also the one a request for a shared supertype
            // reaches.
            modelClass.isAssignableFrom(CatalogViewModel::class.java) ->
                CatalogViewModel(catalog, sharedCartState) as T

            // charges is a lambda, so catalog.charges is read whenever the view model asks, not
            // once at creation; shiftState receives the same sharedCartState the catalog view
            // model holds.
            modelClass.isAssignableFrom(app.cart.ui.CartViewModel::class.java) ->
                app.cart.ui.CartViewModel(
                    dao = services.database.cartDao(),
                    charges = { catalog.charges },
                    cashier = services.settings.cashierFlow,
                    shiftState = sharedCartState
                ) as T

            // Every create call for checkout builds a fresh SaleRepository; the outbox engine goes
            // both into that repository and straight into the view model.
            modelClass.isAssignableFrom(CheckoutViewModel::class.java) ->
                CheckoutViewModel(
                    SaleRepository(
                        appPrefs = services.settings,
                        secureStore = services.configStore,
                        api = services.apiService,
                        outboxEngine = services.outboxEngine,
                        saleHistoryDao = services.database.saleHistoryDao(),
                        dailyTallyDao = services.database.dailyTallyDao(),
                        shiftDao = services.database.shiftDao(),
                        parkedOrderDao = services.database.parkedOrderDao(),
                        includeItemNotes = ConfigSupplier(this, 0),
                        // Kind 1 (the network is up): a sale opens the server's shift only while online.
                        isShiftRequired = ConfigSupplier(this, 1),
                        receiptPrinter = printService,
                        cashierConfigProvider = ConfigSupplier(this, 2),
                        receiptConfigProvider = ConfigSupplier(this, 5),
                        outletNameProvider = ConfigSupplier(this, 6),
                        outletBranchProvider = ConfigSupplier(this, 7),
                        cartLoader = LoadCartStateJob(this)
                    ),
                    services.outboxEngine
                ) as T

            modelClass.isAssignableFrom(CashViewModel::class.java) ->
                CashViewModel() as T

            // The fallback name is read from settings each time the provider is called, not
            // captured here.
            modelClass.isAssignableFrom(CashierViewModel::class.java) ->
                CashierViewModel(
                    settings = services.settings,
                    fallbackNameProvider = { services.settings.getStaffName() }
                ) as T

            modelClass.isAssignableFrom(PrinterViewModel::class.java) ->
                PrinterViewModel(services.settings, printService) as T

            // The base URL is passed as a lambda, so a changed configStore.baseUrl is seen on the
            // next call without recreating the view model.
            modelClass.isAssignableFrom(QueueViewModel::class.java) ->
                QueueViewModel(
                    services.apiService,
                    services.database.queueDao(),
                    services.networkMonitor,
                    { services.configStore.baseUrl },
                    services.moshi
                ) as T

            // connectivityCheck reads networkMonitor.started at each call rather than a value
            // fixed at creation.
            modelClass.isAssignableFrom(SalesHistoryViewModel::class.java) ->
                SalesHistoryViewModel(
                    dao = services.database.saleHistoryDao(),
                    api = services.apiService,
                    shiftDao = services.database.shiftDao(),
                    connectivityCheck = { services.networkMonitor.started }
                ) as T

            modelClass.isAssignableFrom(ShiftViewModel::class.java) ->
                ShiftViewModel(
                    api = services.apiService,
                    shiftDao = services.database.shiftDao(),
                    dailyTallyDao = services.database.dailyTallyDao(),
                    appPrefs = services.settings,
                    outboxEngine = services.outboxEngine,
                    connectivity = services.networkMonitor
                ) as T

            // Fallback: must stay last - a ViewModel needing dependencies goes above this
            // branch, or it is instantiated through its no-arg constructor.
            else -> try {
                // Fails when the class has no parameterless constructor, the constructor is not
                // accessible, the class cannot be instantiated, or the constructor itself throws;
                // each of these is an Exception and lands in the catch below.
                modelClass.getDeclaredConstructor().newInstance() as T
            } catch (e: Exception) {
                // The original exception is kept as the cause, so its stack trace still shows
                // which of those failures occurred.
                throw IllegalArgumentException(
                    "PosViewModelFactory: cannot create ${modelClass.name}. " +
                        "Add it to the factory or supply its own factory.",
                    e
                )
            }
        }
    }

    /** The catalog, as the checkout's suppliers read it. */
    val cartRepository: CatalogRepository get() = catalog
}
