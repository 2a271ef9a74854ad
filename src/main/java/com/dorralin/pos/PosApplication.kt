package com.dorralin.pos

import android.app.Application
import app.crash.CrashReporter
import app.pos.ui.AppModule
import app.pos.ui.ServicesFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import settings.applyThemeMode
import app.pos.ui.AppServices

/** The app: builds its one service graph when the process starts. */
open class PosApplication : Application() {
    /** Work that outlives any screen (the outbox, the network monitor). */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    lateinit var services: AppServices

    override fun onCreate() {
        super.onCreate()
        services = ServicesFactory.build(this, appScope)
        CrashReporter.install(this, services.settings.readString(AppModule.baseUrlKey).orEmpty())
        // The theme chosen in the settings sheet holds for the whole process.
        applyThemeMode(services.settings.getTheme())
    }
}
