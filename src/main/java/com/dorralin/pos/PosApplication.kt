package com.dorralin.pos

import android.app.Application
import app.crash.CrashReporter
import app.pos.ui.AppModule
import app.pos.ui.ServicesFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.pos.ui.AppServices

/** The app: builds its one service graph when the process starts, and installs the crash reporter. */
open class PosApplication : Application() {
    /** Work that outlives any screen (the outbox, the network monitor). */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    lateinit var services: AppServices

    override fun onCreate() {
        super.onCreate()
        services = ServicesFactory.build(this, appScope)
        // Crash reports go to the backend the services talk to.
        CrashReporter.install(this, services.settings.readString(AppModule.baseUrlKey).orEmpty())
    }
}
