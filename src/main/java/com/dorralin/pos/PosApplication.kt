package com.dorralin.pos

import android.app.Application
import app.crash.CrashReporter
import app.pos.ui.AppModule
import app.pos.ui.ServicesFactory
import kotlinx.coroutines.CoroutineScope
import settings.applyThemeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.pos.ui.AppServices

/** The app: builds its one service graph when the process starts. */
open class PosApplication : Application() {
    /** Work that outlives any screen (the outbox, the network monitor). */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    lateinit var services: AppServices

    override fun onCreate() {
        super.onCreate()
        services = ServicesFactory.build(this, appScope)
        // Uncaught exceptions are recorded and shown on the crash screen; reports go to the shop's server.
        CrashReporter.install(this, services.settings.readString(AppModule.baseUrlKey).orEmpty())
        // The theme mode chosen in the settings sheet applies from the start.
        applyThemeMode(services.settings.getTheme())
    }
}
