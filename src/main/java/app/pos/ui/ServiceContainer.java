package app.pos.ui;

import com.dorralin.core.data.AppDatabase;
import com.dorralin.core.net.ApiService;

import app.settings.ConfigStore;
import app.settings.PosSettings;
import app.sync.NetworkMonitor;
import app.sync.OutboxEngine;

/**
 * Holds the services shared across the screen. All are final and set once in the constructor
 * except stateListener.
 */
public final class ServiceContainer {

    public static final ServicesFactory Companion = new ServicesFactory(null);

    public final ConfigStore configStore;

    public final PosSettings posSettings;

    public final AppDatabase database;

    public final ApiService apiService;

    public final com.squareup.moshi.g0_2 moshi;

    public final OutboxEngine outboxEngine;

    public final NetworkMonitor networkMonitor;

    public final v2.ProductDao productDao;

    public z7.a_2 stateListener;

    public ServiceContainer(ConfigStore configStore, PosSettings posSettings, AppDatabase appDatabase, ApiService apiService, com.squareup.moshi.g0_2 moshi, OutboxEngine outboxEngine, NetworkMonitor networkMonitor, v2.ProductDao productDao) {
        this.configStore = configStore;
        this.posSettings = posSettings;
        this.database = appDatabase;
        this.apiService = apiService;
        this.moshi = moshi;
        this.outboxEngine = outboxEngine;
        this.networkMonitor = networkMonitor;
        this.productDao = productDao;
        // stateListener is the only mutable member; it begins at a shared default and may be
        // replaced afterwards.
        this.stateListener = IdrFormatInitializer.UNIT_RESULT;
    }
}
