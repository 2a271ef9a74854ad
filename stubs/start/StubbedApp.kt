/*
 * STUB launch helper, not app code: the real PosApplication, with its base-URL setting
 * (AppModule.baseUrlKey) pointed at a fresh in-process stub backend (stubs/backend) on 127.0.0.1
 * before the services are built, and WorkManager set up as its manifest's initializer would
 * (Robolectric starts no content providers). Used by the start command (StartApp) and the main screen's tests
 * through @Config(application = StubbedApp::class).
 */
package stubs.start

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.pos.ui.AppModule
import app.settings.PosSettings
import com.dorralin.pos.PosApplication
import stubs.backend.StubBackend

class StubbedApp : PosApplication() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        baseUrl = StubBackend.start()
        PosSettings(this, AppModule.storePrefix).setBaseUrl(baseUrl)
        super.onCreate()
    }

    companion object {
        /** The stub's base URL for the app being started. */
        @JvmStatic
        lateinit var baseUrl: String
    }
}
