package app.pos.ui;

import com.dorralin.core.data.AppDatabase;
import com.dorralin.core.net.ApiService;

import app.settings.ConfigStore;
import app.settings.PosSettings;
import app.pos.sync.SyncScheduler;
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

    public final com.squareup.moshi.Moshi moshi;

    public final OutboxEngine outboxEngine;

    public final NetworkMonitor networkMonitor;

    public final SyncScheduler sync;

    public kotlin.jvm.functions.Function0 stateListener;

    public ServiceContainer(ConfigStore configStore, PosSettings posSettings, AppDatabase appDatabase, ApiService apiService, com.squareup.moshi.Moshi moshi, OutboxEngine outboxEngine, NetworkMonitor networkMonitor, SyncScheduler sync) {
        this.configStore = configStore;
        this.posSettings = posSettings;
        this.database = appDatabase;
        this.apiService = apiService;
        this.moshi = moshi;
        this.outboxEngine = outboxEngine;
        this.networkMonitor = networkMonitor;
        this.sync = sync;
        // stateListener is the only mutable member; it begins at a shared default and may be
        // replaced afterwards.
        this.stateListener = IdrFormatInitializer.UNIT_RESULT;
    }

    /** The app's settings, as callers name them. */
    public PosSettings getSettings() {
        return posSettings;
    }

    /** The device's pairing store (the same ConfigStore). */
    public ConfigStore getDeviceStore() {
        return configStore;
    }

    /** Whether the device is online: the network monitor ({@code done} = online). */
    public NetworkMonitor getImportStatus() {
        return networkMonitor;
    }

    /** The main screen's refresh after pairing (catalog and shift): stateListener under the name the activity sets. */
    public kotlin.jvm.functions.Function0 getPrinterListener() {
        return stateListener;
    }

    public void setPrinterListener(kotlin.jvm.functions.Function0 listener) {
        this.stateListener = listener;
    }
}
