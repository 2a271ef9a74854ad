/*
 * Holder of the app's shared services: configuration and settings stores, database, API client,
 * Moshi JSON instance, outbox engine, network monitor and sync scheduler, all fixed at
 * construction. Only stateListener can change; it starts as IdrFormatInitializer.UNIT_RESULT.
 */
package app.pos.ui;

import com.dorralin.core.data.AppDatabase;
import com.dorralin.core.net.ApiService;

import app.settings.ConfigStore;
import app.settings.PosSettings;
import app.pos.sync.SyncScheduler;
import app.sync.NetworkMonitor;
import app.sync.OutboxEngine;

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

    /**
     * A no-argument callback that is public and non-final, so code holding the container can
     * replace it.
     */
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
        this.stateListener = IdrFormatInitializer.UNIT_RESULT;
    }

    /** The app's settings, as callers name them. */
    public PosSettings getSettings() {
        // Returns the same object as the posSettings field.
        return posSettings;
    }
}
