/*
 * Runs the point-of-sale screen: it builds the services, repository and view models in onCreate
 * and wires their flows into collectors on lifecycleScope. It switches between tab fragments and
 * shows the header, cart bar, queue and wide-layout side panes according to sessionGate being
 * Paired. It turns fast bursts of key events into barcode scans for the catalog tab. It opens the
 * checkout, receipt, printer, settings, parked-order and exit sheets and dialogs. Several fields
 * are written by helper objects handed this activity, so the screen and those helpers share state
 * through them.
 */
package com.dorralin.pos

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.ui.CartAdapter
import cart.CartViewModel
import cashier.CashierSheetFragment
import cashier.CashierViewModel
import app.cart.CatalogFragment
import app.cart.CatalogRepository
import catalog.CatalogViewModel
import checkout.CheckoutViewModel
import com.dorralin.core.cart.CartLine
import com.dorralin.core.cart.CartState
import com.dorralin.core.cart.Totals
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import databinding.ActivityMainBinding
import currency.CurrencyFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import payment.PaymentHost
import app.printer.PrintService
import app.printer.PrinterFragment
import printer.PrinterViewModel
import queue.QueueAdapter
import queue.QueueHost
import queue.QueueViewModel
import app.receipt.Receipt
import app.receipt.ReceiptSheet
import session.Paired
import settings.SettingsSheet
import settings.applyThemeMode
import app.pos.shift.ShiftFragment
import app.pos.shift.ShiftViewModel
import app.pos.ui.StateHolder
import app.pos.ui.IdrFormatInitializer
import app.pos.ui.SalesHistoryViewModel
import app.pos.ui.openQueueOrder
import com.dorralin.core.net.model.QueueOrder
import app.state.UiState
import sync.SyncBus
import app.pos.ui.ActionDispatcher
import app.pos.ui.ActionHandler
import app.pos.ui.AppServices
import app.pos.ui.AppStartupCoroutine
import ui.AuthEventCollector
import app.pos.ui.PairingUiUpdater
import app.pos.ui.AuthViewModel
import app.pos.ui.CartRefreshCoroutine
import app.pos.ui.TopBarStateCollector
import app.pos.ui.CheckoutAction
import app.pos.ui.ClearCartAction
import app.pos.ui.DialogActionListener
import app.pos.ui.PaymentEventCollector
import app.pos.ui.HistoryFragment
import app.pos.ui.ListItemAction
import app.pos.ui.MainActivityAction
import ui.MainViewModel
import app.pos.ui.MoreFragment
import app.pos.ui.ParkedOrder
import ui.PairClickListener
import ui.ParkedOrderController
import ui.ParkedOrderLoader
import ui.ParkedOrderSaver
import app.pos.ui.PayloadCoroutine
import app.pos.ui.PermissionResultCallback
import app.pos.ui.PinSubmitListener
import app.pos.ui.PosViewModelFactory
import ui.PrintReceiptContinuation
import app.pos.ui.QueueBinder
import ui.QueueStateCollector
import app.pos.ui.CartVisibilityUpdater
import app.pos.ui.RailVisibilityListener
import ui.SessionStartupJob
import ui.SessionViewModel
import ui.SettingsChangeCollector
import ui.SettingsSignalCollector
import app.pos.ui.SheetClickListener
import app.pos.ui.ShiftErrorToast
import app.pos.ui.StartQueuePollingJob
import ui.SyncEventCollector
import app.pos.ui.ThemeModeLoader
import ui.ThemeModeProvider
import util.AppCache
import widget.CodeTextWatcher

/**
 * Acts as the host for payment, theme, queue, action and POS callbacks, so helper objects built
 * with this activity can call back into these methods.
 */
class MainActivity : AppCompatActivity(), PaymentHost, ThemeModeProvider, QueueHost, ActionHandler, app.pos.ui.PosHost {
    companion object {
        /**
         * Shared by every tab switch in selectTab: a single interpolator instance serves all
         * fade-and-slide animations.
         */
        val TAB_INTERPOLATOR = PathInterpolator(0.22f, 1.0f, 0.36f, 1.0f)

        /** Closes the checkout's progress dialog. */
        @JvmStatic fun hideProgress(activity: MainActivity) {
            // The dismiss is wrapped so a dialog whose window is already gone cannot stop the
            // field from being cleared; any pending dialog is closed after it.
            runCatching { activity.progressDialog?.dismiss() }
            activity.progressDialog = null
            activity.dismissPendingDialog()
        }
    }

    lateinit var binding: ActivityMainBinding
    lateinit var services: AppServices
    lateinit var printService: PrintService
    /**
     * Holds the caller's callback while the permission request is open;
     * requestBluetoothPermissions stores it just before launching permissionLauncher.
     */
    var onGranted: ((Boolean) -> Unit)? = null
    override lateinit var catalogRepository: CatalogRepository
    lateinit var authViewModel: AuthViewModel

    lateinit var mainViewModel: MainViewModel
    lateinit var catalogViewModel: CatalogViewModel
    lateinit var cartViewModel: CartViewModel
    lateinit var finishSaleViewModel: CheckoutViewModel
    lateinit var sessionViewModel: SessionViewModel
    lateinit var parkedOrders: ParkedOrderController
    lateinit var queueViewModel: QueueViewModel
    lateinit var shiftViewModel: ShiftViewModel

    var pendingLabel: String? = null
    var pendingNote: String? = null

    /**
     * Cleared to null by dismissPendingDialog, which hideProgress also calls, so a later dismiss
     * on a stale dialog is not attempted.
     */
    var pendingDialog: AlertDialog? = null

    /**
     * Restored from the saved bundle in onCreate and written back in onSaveInstanceState, so a
     * recreated screen returns to the same tab.
     */
    var currentTabId: Int = R.id.nav_transaksi
    /**
     * Starts at -1, which matches no tab, so the first selectTab call always runs the entry
     * animation.
     */
    var lastTabId: Int = -1
    /**
     * Each id gives a fragment tag "tab_<id>"; selectTab hides the fragment of every id in this
     * list before showing the chosen one.
     */
    val tabIds = listOf(R.id.nav_transaksi, R.id.nav_riwayat, R.id.nav_shift, R.id.nav_lainnya)

    /**
     * The session gate is passed to AuthViewModel, and the header, cart bar, queue button and key
     * handling read whether its value is Paired.
     */
    val sessionGate: StateHolder = StateHolder()

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before the screen starts.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))

    /**
     * A separate cart state given to PosViewModelFactory; the screen itself works on
     * cartViewModel.state through cartState.
     */
    val emptyState = MutableStateFlow(CartState())

    /**
     * Starts at 1; countState exposes this same flow under a wider type.
     */
    val counter = MutableStateFlow(1)

    val receiptText = MutableStateFlow<Any?>(null)

    /** A field, so it does not clash with Activity.setVisible. */
    @JvmField
    var visible: Boolean = true

    /** What the screen shows: the sign-in screen (Loading) or the outlet's tabs (Ready). */
    val sessionFlow = MutableStateFlow<UiState>(UiState.Loading)

    /** Set by sign-out. */
    var sessionGeneration = false

    /** Whether the queue button is shown (kept by updateQueueButton). */
    @JvmField var queueEnabled = false

    /** The queue order being paid (id and code): the sale takes them, its result clears them. */
    @JvmField var orderId: String? = null
    @JvmField var orderCode: String? = null

    /** The checkout's progress dialog while it shows. */
    @JvmField var progressDialog: android.app.Dialog? = null

    /** The cart the screen works on: the cart view model's, which outlives a recreated screen. */
    val cartState: MutableStateFlow<CartState> get() = cartViewModel.state

    /** The next parked order's label and the receipt presenter's text, as the compiled collectors set them. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val countState = counter as MutableStateFlow<Any?>
    @JvmField val textState = receiptText

    /** Set while a catalog search is waiting to run. */
    var uiUpdatePending = false

    /**
     * ViewModelProvider returns the activity's existing instance once created, so each read yields
     * the same view model rather than a new one.
     */
    val historyViewModel: SalesHistoryViewModel get() = ViewModelProvider(this)[SalesHistoryViewModel::class.java]

    /**
     * The dismiss runs inside runCatching so the reference is still cleared if the dialog's window
     * is already gone.
     */
    fun dismissPendingDialog() {
        runCatching { pendingDialog?.dismiss() }
        pendingDialog = null
    }

    /**
     * Sums qty over all cart lines, for example lines of 2 and 3 give "5 Item", then formats the
     * total from cartViewModel.totals and refreshes the cart bar's visibility.
     */
    fun refreshCartTotals() {
        var totalQty = 0
        for (line in cartViewModel.state.value.lines) {
            totalQty += (line as CartLine).qty
        }
        binding.tvCartBarCount.text = "$totalQty Item"
        binding.tvCartBarTotal.text = CurrencyFormat.format(cartViewModel.totals.value.total)
        updateCartBar()
    }

    // Falls back to "system" when the stored mode cannot be loaded.
    override fun currentThemeMode(): String {
        val cachedValue = AppCache.themeMode
        if (cachedValue != null) return cachedValue
        return runCatching {
            runBlocking(EmptyCoroutineContext, ThemeModeLoader(this, null))
        }.getOrDefault("system")
    }

    /**
     * Runtime Bluetooth permissions apply only from SDK 31. Below that, or when both are already
     * granted, the callback gets true at once; otherwise it waits for the launcher's result.
     */
    fun requestBluetoothPermissions(onGranted: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= 31) {
            val hasConnect: Boolean =
                ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED
            val hasScan: Boolean =
                ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
            if (!hasConnect || !hasScan) {
                this.onGranted = onGranted
                this.permissionLauncher.launch(
                    arrayOf("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN")
                )
                return
            }
        }
        onGranted(true)
    }

    /**
     * Blank parts are dropped before joining, so a branch "Pusat" with an empty cashier name gives
     * just "Pusat", and two blanks give an empty string.
     */
    fun currentUserLabel(): String {
        val state = mainViewModel.state.value
        val values = listOf(state.branchName, state.cashierName)
        val filtered = values.filter { value -> !value.isBlank() }
        return filtered.joinToString(" \u00b7 ")
    }

    /**
     * Wraps the sale in a CheckoutAction. In "list" mode with names and no cashier chosen, it
     * waits for the cashier sheet to be dismissed. Otherwise it runs the action at once.
     */
    override fun checkoutWith(
        method: String,
        paid: Long,
        totals: Totals,
        customerName: String?
    ) {
        val action = CheckoutAction(this, method, paid, customerName)

        // Returning here means the sale only goes on through the sheet's onDismiss; it is not also
        // run below.
        val cfg = catalogRepository.cashier
        if (cfg != null && cfg.mode == "list") {
            val names = cfg.names
            if (names != null && names.isNotEmpty() && mainViewModel.state.value.cashierName.isEmpty()) {
                val sheet = CashierSheetFragment.newInstance()
                sheet.onDismiss = action
                sheet.show(supportFragmentManager, "CashierSheet")
                return
            }
        }

        // In "fixed" mode a missing defaultName becomes "Kasir", and a blank one becomes null,
        // which the elvis operator then turns into "Kasir". That name is applied by a coroutine
        // only when no cashier is set yet.
        val cfg1 = catalogRepository.cashier
        if (cfg1 != null && cfg1.mode == "fixed") {
            var defaultName = cfg1.defaultName
            defaultName = if (defaultName != null) {
                if (defaultName.isBlank()) null else defaultName
            } else {
                "Kasir"
            }
            val resolvedDefault = defaultName ?: "Kasir"
            if (mainViewModel.state.value.cashierName.isEmpty()) {
                lifecycleScope.launch(block = PayloadCoroutine(this, resolvedDefault, null))
            }
        }

        // The action runs right after the coroutine is launched and does not wait for it, so the
        // cashier name may not be stored yet when the sale starts.
        action.invoke()
    }

    /**
     * The positive button hands the sign-out to DialogActionListener; cancelling just closes the
     * dialog.
     */
    override fun showExitDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Keluar dari sesi kasir?")
            .setMessage("Perangkat ini akan lepas dari outlet. Untuk masuk lagi, minta kode sambung baru dari pemilik.")
            .setNegativeButton("Batal", null)
            .setPositiveButton("Keluar", DialogActionListener(0, this))
            .create()
            .show()
    }

    /**
     * The parked orders (the "Lainnya" row): a tap brings one back as the cart, after parking a
     * non-empty cart under way as openQueueOrder does.
     */
    fun showParkedOrders() {
        // Works from a snapshot of the parked list taken when the dialog opens, so the index of a
        // tapped row maps into that snapshot even if the state changes later.
        val parks = parkedOrders.state.value.parks.map { it as ParkedOrder }
        val time = SimpleDateFormat("dd/MM HH:mm", Locale.getDefault())
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle("Pesanan ditahan")
            .setNegativeButton("Tutup", null)
        // listOfNotNull drops a null label, so an unlabeled order shows only count, total and
        // time, for example "3 item · Rp… · 05/07 14:30".
        val rows = parks.map { listOfNotNull(it.label, "${it.qty} item", CurrencyFormat.format(it.total), time.format(Date(it.ts))).joinToString(" \u00b7 ") }
        if (parks.isEmpty()) dialog.setMessage("Belum ada pesanan ditahan.") else dialog.setItems(rows.toTypedArray()) { _, i ->
            lifecycleScope.launch {
                // Parking comes before restoring; without it, a non-empty current cart would be
                // overwritten by the restored order.
                if (cartState.value.lines.isNotEmpty()) parkedOrders.parkCurrentCart()
                parkedOrders.restore(parks[i])
            }
        }
        dialog.show()
    }

    /**
     * Fragments are created once per tab and kept, then shown or hidden by tag, so each tab keeps
     * its view state between switches.
     */
    fun selectTab(tabId: Int) {
        val fm = supportFragmentManager
        lateinit var fragment: Fragment
        // commitNow applies the change synchronously, so fragment is assigned and the target's
        // view can be animated right after; allowStateLoss lets it run even after state is saved.
        fm.commitNow(allowStateLoss = true) {
            tabIds.forEach { id ->
                val existing = fm.findFragmentByTag("tab_$id")
                if (existing != null) hide(existing)
            }
            var target = fm.findFragmentByTag("tab_$tabId")
            if (target == null) {
                target = when (tabId) {
                    R.id.nav_riwayat -> HistoryFragment()
                    R.id.nav_shift -> ShiftFragment()
                    R.id.nav_lainnya -> MoreFragment()
                    else -> CatalogFragment.newInstance()
                }
                add(R.id.tabContent, target, "tab_$tabId")
            }
            show(target)
            fragment = target
        }
        currentTabId = tabId
        // The transactions tab shows the outlet name, falling back to the app name when it is
        // empty; the other tabs show fixed titles.
        val titleText: String = when (tabId) {
            R.id.nav_riwayat -> "Riwayat"
            R.id.nav_shift -> "Shift"
            R.id.nav_lainnya -> "Lainnya"
            else -> mainViewModel.state.value.outletName.ifEmpty { getString(R.string.app_name) }
        }
        binding.tvTopOutlet.text = titleText
        updateCartBar()

        // Animasi slide-up + fade-in ringan saat ganti tab, hormati "Matikan animasi".
        if (tabId != lastTabId) {
            fragment.view?.let { v ->
                val reduced =
                    Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
                if (reduced) {
                    v.alpha = 1f
                    v.translationY = 0f
                } else {
                    v.animate().cancel()
                    v.alpha = 0.65f
                    // The offset is in dp, so at a density of 2.0 the view starts 24 px lower at
                    // 0.65 alpha and eases to its resting place over 220 ms.
                    v.translationY = 12f * resources.displayMetrics.density
                    v.animate().alpha(1f).translationY(0f)
                        .setDuration(220L)
                        .setInterpolator(TAB_INTERPOLATOR)
                        .start()
                }
            }
        }
        lastTabId = tabId
    }

    /**
     * The sheet's callback goes through ActionDispatcher with code 2, which this activity handles.
     */
    override fun showPrinterSheet() {
        val sheet = PrinterFragment.newInstance()
        sheet.callback = ActionDispatcher(this, 2)
        sheet.show(supportFragmentManager, "PrinterSheet")
    }

    /**
     * The sheet gets the printer service and receipt config. Its saved-device provider reads the
     * printer setting each time it is asked. paid goes to both the print continuation and the
     * new-transaction action.
     */
    fun showReceiptSheet(receipt: Receipt, paid: Boolean) {
        val sheet = ReceiptSheet.newInstance(receipt)
        sheet.listener = PrintReceiptContinuation(this, paid)
        sheet.printer = printService
        sheet.config = catalogRepository.receipt
        // The business name and its WA number default to empty strings when unset.
        sheet.title = catalogRepository.businessName ?: ""
        sheet.subtitle = catalogRepository.businessWaNumber ?: ""
        sheet.onNewTransaction = ClearCartAction(this, paid)
        sheet.permissionRequester = ActionDispatcher(this, 3)
        sheet.savedDeviceProvider = { services.settings.getPrinter() }
        sheet.show(supportFragmentManager, "ReceiptSheet")
    }

    /**
     * Missing settings fall back to "system" for theme and "normal" for text size.
     */
    override fun showSettingsSheet() {
        val sheet = SettingsSheet.newInstance()
        val cfg = catalogRepository.cashier
        val theme = services.settings.readString("pos.theme")
        sheet.themeMode = theme ?: "system"
        val text = services.settings.readString("pos.text")
        sheet.textSize = text ?: "normal"
        // The cashier option shows only in "list" mode with at least one name.
        sheet.cashierEnabled = cfg != null && cfg.mode == "list" && !cfg.names.isNullOrEmpty()
        sheet.qrisUrl = catalogRepository.qris?.imageUrl
        sheet.qrisLabel = catalogRepository.qris?.label
        sheet.onThemeSelected = ActionDispatcher(this, 4)
        // The chosen size is turned into a boolean, true only for "besar", before it reaches the
        // dispatcher.
        sheet.onTextSizeSelected = { ActionDispatcher(this, 5)(it == "besar") }
        sheet.onPrinterClick = { MainActivityAction(this, 5)() }
        sheet.onCashierClick = { MainActivityAction(this, 6)() }
        sheet.onHistoryClick = { MainActivityAction(this, 7)() }
        sheet.onLogoutClick = ::showExitDialog
        sheet.show(supportFragmentManager, "SettingsSheet")
    }

    /**
     * Wide layouts, which have cartPane, show the cart, divider and queue panes together only when
     * paired and on the transactions tab. Narrow layouts show the cart bar only if the cart also
     * has lines.
     */
    fun updateCartBar() {
        val paired = sessionGate.state.value == Paired
        val onCatalogTab = currentTabId == R.id.nav_transaksi
        val cartPane = binding.cartPane
        // Wide layouts show the side panes instead of the bottom cart bar.
        if (cartPane != null) {
            binding.cartBar.visibility = View.GONE
            val paneVisibility = if (paired && onCatalogTab) View.VISIBLE else View.GONE
            cartPane.visibility = paneVisibility
            binding.cartPaneDivider?.visibility = paneVisibility
            binding.queuePane?.visibility = paneVisibility
            return
        }
        val showCartBar = onCatalogTab && paired && cartViewModel.state.value.lines.isNotEmpty()
        binding.cartBar.visibility = if (showCartBar) View.VISIBLE else View.GONE
    }

    /**
     * The badge shows only when there is at least one order, a device token, visible is true and
     * the session is Paired; its text is always set to the count, even when hidden.
     */
    fun updateQueueBadge() {
        val size = queueViewModel.uiState.value.orders.size
        val token = services.configStore.deviceToken()
        val showBadge = size > 0 && !token.isNullOrEmpty() && visible &&
            sessionGate.state.value == Paired
        binding.tvQueueBadge.text = size.toString()
        binding.tvQueueBadge.visibility = if (showBadge) View.VISIBLE else View.GONE
    }

    /**
     * queueEnabled mirrors the button's visibility; the badge is refreshed only when the button is
     * shown, since a hidden button hides it too.
     */
    fun updateQueueButton() {
        val token = services.configStore.deviceToken()
        val showQueue = !token.isNullOrEmpty() && visible &&
            sessionGate.state.value == Paired
        binding.frameQueue.visibility = if (showQueue) View.VISIBLE else View.GONE
        queueEnabled = showQueue
        if (showQueue) {
            updateQueueBadge()
        }
    }

    /**
     * While paired, on the transactions tab, with the catalog fragment resumed and its search
     * field unfocused, key events build a scan in the fragment's detector instead of reaching the
     * views.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (sessionGate.state.value == Paired &&
            currentTabId == R.id.nav_transaksi
        ) {
            // The catalog fragment is found by its fixed tag; any other fragment type, or none,
            // skips scan handling.
            val fragment = supportFragmentManager.findFragmentByTag("tab_2131296599")
            if (fragment is CatalogFragment && fragment.isResumed) {
                val searchInput = fragment.searchInput
                // Keys feed the barcode scan detector unless the search field has focus.
                val typingInSearch = searchInput != null && searchInput.hasFocus()
                if (!typingInSearch) {
                    val scanDetector = fragment.scanDetector
                    val action = event.action
                    if (action == 0) {
                        val keyCode = event.keyCode
                        // The buffer and lastEventTime live in the detector, so the scan in
                        // progress is kept across successive key events.
                        val buffer = scanDetector.buffer
                        // These two key codes end a scan: the buffer and timer are always reset,
                        // even when the value is too short.
                        if (keyCode == 66 || keyCode == 160) {
                            val value = buffer.toString()
                            buffer.setLength(0)
                            scanDetector.lastEventTime = 0L
                            // A value shorter than minLength is thrown away and the key goes on to
                            // super; a long enough one is passed to onScan and the event is
                            // consumed.
                            if (value.length >= scanDetector.minLength) {
                                scanDetector.onScan.invoke(value)
                                return true
                            }
                        } else {
                            val unicodeChar = event.unicodeChar
                            if (unicodeChar != 0) {
                                val eventTime = event.eventTime
                                val lastTime = scanDetector.lastEventTime
                                // A gap longer than maxIntervalMs starts a new buffer. For
                                // example, with a limit of 50 ms, a key 300 ms after the last one
                                // drops the earlier characters, so slow typing does not join a
                                // scan.
                                if (lastTime != 0L && eventTime - lastTime > scanDetector.maxIntervalMs) {
                                    buffer.setLength(0)
                                }
                                scanDetector.lastEventTime = eventTime
                                buffer.append(unicodeChar.toChar())
                                return true
                            }
                        }
                    } else if (action == 1) {
                        val keyCode = event.keyCode
                        // The matching action 1 events of keys used above are swallowed as well,
                        // so views never see half of a key press.
                        if (keyCode == 66 || keyCode == 160 || event.unicodeChar != 0) {
                            return true
                        }
                    }
                }
            }
        }
        // Everything not handled as a scan goes to the default dispatch.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Every ViewModelProvider(this) call in onCreate uses this factory, so services,
     * catalogRepository and printService must be set before the first such call.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = PosViewModelFactory(services, catalogRepository, emptyState, printService)

    /** The stored text size applies before anything is made: "besar" scales every text of the screen and its sheets. */
    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate and reads settings through the application's services.
        val besar = (newBase.applicationContext as PosApplication).services.settings.readString("pos.text") == "besar"
        // fontScale is multiplied, so a system scale of 1.0 becomes 1.15 and 1.3 becomes about
        // 1.5; the new config is only used when the setting is "besar".
        val config = Configuration(newBase.resources.configuration).apply { fontScale *= 1.15f }
        super.attachBaseContext(if (besar) newBase.createConfigurationContext(config) else newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored theme mode applies before the views are made.
        applyThemeMode(currentThemeMode())
        super.onCreate(savedInstanceState)
        // A missing key in the bundle, or no bundle at all, falls back to the transactions tab.
        currentTabId = savedInstanceState?.getInt("pos.currentTabId", R.id.nav_transaksi) ?: R.id.nav_transaksi

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        services = (application as PosApplication).services
        // This repository is what the factory sees when the view models are first created; it is
        // then replaced by the one the catalog view model holds.
        catalogRepository = CatalogRepository(
            services.database.catalogDao(),
            services.apiService,
            services.moshi
        )
        printService = PrintService(applicationContext, services.settings)

        authViewModel = AuthViewModel(
            services.apiService,
            services.settings,
            services.configStore,
            services.database.catalogDao(),
            services.outboxEngine,
            sessionGate,
            services.moshi
        )

        mainViewModel = MainViewModel(
            services.settings,
            services.database.saleOutboxDao(),
            services.networkMonitor
        )

        catalogViewModel = ViewModelProvider(this)[CatalogViewModel::class.java]
        // A recreated screen gets the view models kept from before, with the catalog they loaded.
        catalogRepository = catalogViewModel.repository
        cartViewModel = ViewModelProvider(this)[CartViewModel::class.java]
        finishSaleViewModel = ViewModelProvider(this)[CheckoutViewModel::class.java]
        sessionViewModel = ViewModelProvider(this)[SessionViewModel::class.java]
        ViewModelProvider(this)[PrinterViewModel::class.java]
        queueViewModel = ViewModelProvider(this)[QueueViewModel::class.java]
        shiftViewModel = ViewModelProvider(this)[ShiftViewModel::class.java]
        ViewModelProvider(this)[CashierViewModel::class.java]

        // Set after the view models exist so that queue order actions come back through
        // MainActivityAction code 0.
        queueViewModel.onOrderAction = MainActivityAction(this, 0)

        // The controller works on the shared cart flow and reports back through action codes 1 and
        // 2 plus its save and load helpers.
        parkedOrders = ParkedOrderController(
            services.database.parkedOrderDao(),
            cartState,
            MainActivityAction(this, 1),
            MainActivityAction(this, 2),
            ParkedOrderSaver(this, null),
            ParkedOrderLoader(this, null)
        )
        // The parked orders are read at start, so their count shows before anything is parked.
        lifecycleScope.launch { parkedOrders.load() }

        // Every collector below is tied to lifecycleScope, so they stop when the activity is
        // destroyed; a recreated screen subscribes again.
        services.settings.changes.onEach(SettingsChangeCollector(this, null)).launchIn(lifecycleScope)
        services.settings.signals.onEach(SettingsSignalCollector(this, null)).launchIn(lifecycleScope)
        // The app-wide services hold this screen's callback until onDestroy replaces it.
        services.stateListener = MainActivityAction(this, 3)
        shiftViewModel.message.onEach(ShiftErrorToast(this, null)).launchIn(lifecycleScope)
        lifecycleScope.launch(block = AppStartupCoroutine(this, null))
        lifecycleScope.launch(block = SessionStartupJob(this, null))
        authViewModel.state.onEach(PairingUiUpdater(this, null)).launchIn(lifecycleScope)
        mainViewModel.state.onEach(TopBarStateCollector(this, null)).launchIn(lifecycleScope)
        SyncBus.events.onEach(SyncEventCollector(this, null)).launchIn(lifecycleScope)
        finishSaleViewModel.events.onEach(PaymentEventCollector(this, null)).launchIn(lifecycleScope)
        authViewModel.events.onEach(AuthEventCollector(this, null)).launchIn(lifecycleScope)

        // The views are looked up inside the sign-in container and may be null, so each listener
        // is only set when its view exists.
        val codeInput = binding.containerSignIn.findViewById<TextInputEditText>(R.id.etCode)
        val pairButton = binding.containerSignIn.findViewById<MaterialButton>(R.id.btnPair)
        pairButton?.setOnClickListener(PairClickListener(codeInput, 0, this))
        codeInput?.setOnEditorActionListener(PinSubmitListener(codeInput, this))
        codeInput?.addTextChangedListener(CodeTextWatcher(1, this))

        binding.btnPrinter.setOnClickListener(SheetClickListener(this, 5))
        binding.btnQueue.setOnClickListener(SheetClickListener(this, 2))
        binding.btnShiftClose.setOnClickListener(SheetClickListener(this, 0))
        binding.btnSettings.setOnClickListener(SheetClickListener(this, 3))
        binding.bottomNav.setOnItemSelectedListener(PermissionResultCallback(this))
        binding.cartBar.setOnClickListener(SheetClickListener(this, 1))

        // Any cart change re-evaluates the cart bar and panes, for example the bar appears when
        // the first line is added.
        cartViewModel.state.onEach { updateCartBar() }.launchIn(lifecycleScope)
        cartViewModel.totals.onEach(CartRefreshCoroutine(this, null)).launchIn(lifecycleScope)
        // The catalog's charges can arrive after a restored cart: its totals are worked out again.
        catalogViewModel.hasItems.onEach { refreshCartTotals() }.launchIn(lifecycleScope)
        queueViewModel.uiState.onEach(QueueStateCollector(this, null)).launchIn(lifecycleScope)

        // The pinned queue list only exists in the wide layout.
        val queueList = binding.rvQueuePinned
        // All of the side-pane wiring, including queue polling, happens only when the pinned queue
        // list exists.
        if (queueList != null) {
            binding.btnCartPaneBayar?.setOnClickListener(SheetClickListener(this, 4))

            val railCartPanel = binding.railCartPanel
            val railQueuePanel = binding.railQueuePanel
            val toggle = binding.railToggle
            if (toggle != null && railCartPanel != null && railQueuePanel != null) {
                // The cart panel is the checked one at start, before the listener is added.
                binding.btnRailCart?.let { toggle.check(it.id) }
                toggle.addOnButtonCheckedListener(
                    RailVisibilityListener(
                        railQueuePanel,
                        railCartPanel
                    )
                )
            }

            val railCart = binding.rvRailCart
            if (railCart != null) {
                val cartAdapter = CartAdapter(
                    ListItemAction(this, 0),
                    ActionDispatcher(this, 0)
                )
                railCart.layoutManager = LinearLayoutManager(this)
                railCart.adapter = cartAdapter
                // Item animations are turned off for the side cart list.
                railCart.itemAnimator = null
                cartViewModel.state.onEach(CartVisibilityUpdater(cartAdapter, railCart, this, null))
                    .launchIn(lifecycleScope)
            }

            queueList.layoutManager = LinearLayoutManager(this)
            val queueAdapter = QueueAdapter(
                !services.networkMonitor.isOnline,
                ListItemAction(this, 1),
                ActionDispatcher(this, 1)
            )
            queueList.adapter = queueAdapter
            val emptyView = binding.root.findViewById<TextView>(R.id.tvQueuePinnedEmpty)
            queueViewModel.uiState.onEach(QueueBinder(this, queueList, emptyView, queueAdapter, null))
                .launchIn(lifecycleScope)

            lifecycleScope.launch(block = StartQueuePollingJob(this, null))
        }
    }

    override fun onStart() {
        super.onStart()
        // The foreground flag follows onStart and onStop, so the view model can tell whether the
        // screen is visible.
        mainViewModel.foreground.value = true
        // Shift sync runs only while the device is online and paired.
        if (services.networkMonitor.isOnline && sessionGate.state.value == Paired) {
            // Runs on each start, so returning to the app refreshes the shift when conditions
            // hold.
            shiftViewModel.syncShiftFromServer()
        }
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.foreground.value = false
    }

    override fun onDestroy() {
        // The app-wide services let go of this screen's refresh, so they don't keep it.
        services.stateListener = IdrFormatInitializer.UNIT_RESULT
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved after super, under the same key onCreate reads back.
        outState.putInt("pos.currentTabId", currentTabId)
    }

    /** The header after sign-in: title, queue button and cart bar. */
    fun updateHeader() {
        if (currentTabId == R.id.nav_transaksi) {
            binding.tvTopOutlet.text = mainViewModel.state.value.outletName.ifEmpty { getString(R.string.app_name) }
        }
        updateQueueButton()
        updateCartBar()
    }

    /** Shows the receipt of the sale that just finished ([orderId] is its code). */
    fun openOrder(orderId: String, paid: Boolean) {
        // Does nothing unless the checkout state is Success; the receipt comes from that state.
        val state = finishSaleViewModel.state.uiState.value
        if (state is app.checkout.CheckoutState.Success) showReceiptSheet(state.receipt, paid)
    }

    /** Opens a queue order for payment (the queue sheet's pick). */
    override fun openQueueOrder(order: QueueOrder) {
        lifecycleScope.launch { openQueueOrder(this@MainActivity, order) }
    }
}
