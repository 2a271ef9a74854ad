/*
 * Builds the shared service graph once, in dependency order: settings and config store, the
 * database, an OkHttp client and Retrofit API, the sale outbox, the network monitor, and the sync
 * orchestrator with its scheduler, all wrapped in a ServiceContainer. Several of these parts call
 * each other through lambdas. The monitor and the container are therefore lateinit, and they are
 * read only when those lambdas fire later. Only the companion's build makes a container, and the
 * class itself holds no state.
 */
package app.pos.ui

import android.app.Application
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.pos.net.ApiErrorInterceptor
import app.pos.net.StoreIdInterceptor
import app.sync.NetworkMonitor
import app.sync.OutboxEngine
import app.settings.ConfigStore
import app.settings.PosSettings
import app.pos.sync.SyncOrchestrator
import app.pos.sync.SyncScheduler
import com.dorralin.core.data.AppDatabase
import com.dorralin.core.net.ApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ServicesFactory private constructor() {
    /** The instance ServiceContainer keeps as its companion; building goes through [Companion.build]. */
    constructor(marker: Any?) : this()

    companion object {
        fun build(app: Application, appScope: CoroutineScope): ServiceContainer {
            val settings = PosSettings(app, AppModule.storePrefix)
            val configStore = ConfigStore(app, AppModule.storePrefix)
            val database = AppDatabase.buildFor(app, "dorralin_pos.db")

            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // cacheDir is treated as nullable, and when it is null the client runs with no HTTP
            // cache.
            val cacheDir: File? = app.cacheDir
            // A second Moshi instance serves the error interceptor and the Retrofit converter,
            // while the first goes to the outbox and the sync orchestrator.
            val apiMoshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            // The connect timeout is 10 seconds and the read and write timeouts are 30, and OkHttp
            // will not retry a failed connection on its own. StoreIdInterceptor receives a lambda,
            // so each request reads the store id that is current at that moment.
            val clientBuilder = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(StoreIdInterceptor { configStore.storeId })
                .addInterceptor(ApiErrorInterceptor(apiMoshi))
            if (cacheDir != null) {
                // 10 × 1024 × 1024 = 10,485,760 bytes of disk cache under http_cache.
                clientBuilder.cache(Cache(File(cacheDir, "http_cache"), 10L * 1024 * 1024))
            }
            val client = clientBuilder.build()

            // Stored URL wins; otherwise the configured default. Retrofit needs a trailing slash.
            var baseUrl = settings.readString(AppModule.baseUrlKey).orEmpty().trim().trimEnd('/')
            if (baseUrl.isEmpty()) {
                baseUrl = AppModule.defaultBaseUrl ?: "https://dashboard.pos.example"
            }
            // The default may already end in a slash, and this check keeps it from doubling.
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/"
            }
            val api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(apiMoshi))
                .build()
                .create(ApiService::class.java)

            // The outbox's backlog callback refers to the monitor, which in turn needs the outbox.
            // If that callback ran before the assignment, it would throw.
            lateinit var networkMonitor: NetworkMonitor
            val outbox = OutboxEngine(
                dao = database.saleOutboxDao(),
                api = api,
                config = AppModule,
                moshi = moshi,
                sessionRequired = { configStore.isSessionRequired },
                onSendSuccess = { settings.markPing() },
                onBacklogChanged = { networkMonitor.refresh() },
                onSaleCompleted = { settings.markSaleCompleted() },
                keyProvider = { settings.getBusiness().orEmpty() },
            )
            // Read later by the monitor's pull callback and by scheduler.onPull, both of which are
            // set before the container exists.
            lateinit var container: ServiceContainer
            networkMonitor = NetworkMonitor(
                app,
                appScope,
                outbox,
                { container.sync?.triggerPull() },
                { configStore.isPaired },
            )
            // Seed the current connectivity before listening for changes.
            val connectivityManager = networkMonitor.connectivityManager
            // With no active network, or no capabilities for it, the seed is offline.
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = if (activeNetwork != null) {
                connectivityManager.getNetworkCapabilities(activeNetwork)
            } else {
                null
            }
            val initialOnline =
                capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            // Seeded before the callback is registered, so started has a value even if
            // registration fails.
            networkMonitor.started = initialOnline
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // A registration failure is swallowed, and the monitor then keeps only the seeded
            // state.
            try {
                networkMonitor.connectivityManager.registerNetworkCallback(request, networkMonitor.networkCallback)
            } catch (_: Exception) {
            }
            val sync = SyncOrchestrator(
                storePrefix = AppModule.storePrefix,
                moshi = moshi,
                configStore = configStore,
                settings = settings,
                saleOutboxDao = database.saleOutboxDao(),
                pingOutboxDao = database.pingOutboxDao(),
                sessionEventDao = database.sessionEventDao(),
                saleHistoryDao = database.saleHistoryDao(),
                parkedOrderDao = database.parkedOrderDao(),
                catalogDao = database.catalogDao(),
                queueDao = database.queueDao(),
                shiftDao = database.shiftDao(),
                vendorSessionDao = database.vendorSessionDao(),
                tallyDao = database.dailyTallyDao(),
            )
            // The container stores the scheduler, not the orchestrator, as its sync.
            val scheduler = SyncScheduler(app, settings, sync)
            container = ServiceContainer(
                settings = settings,
                configStore = configStore,
                database = database,
                api = api,
                moshi = moshi,
                outbox = outbox,
                networkMonitor = networkMonitor,
                sync = scheduler,
            )
            // A pull (the network came back) runs the screen's refresh, the container's listener.
            scheduler.onPull = { container.stateListener.invoke() }
            // onPull is assigned after the container exists. Its lambda reads stateListener at
            // each pull, so a listener set later is still used.
            return container
        }
    }
}

/** ServiceContainer (a Java class) built with its members named. */
fun ServiceContainer(
    settings: PosSettings,
    configStore: ConfigStore,
    database: AppDatabase,
    api: ApiService,
    moshi: Moshi,
    outbox: OutboxEngine,
    networkMonitor: NetworkMonitor,
    sync: SyncScheduler,
): ServiceContainer = ServiceContainer(configStore, settings, database, api, moshi, outbox, networkMonitor, sync)
