/*
 * STUB launch helper, not app code: the real PosApplication, with its base-URL setting
 * (AppModule.baseUrlKey) pointed at a fresh in-process stub backend (stubs/backend) on 127.0.0.1
 * before the services are built, WorkManager set up as its manifest's initializer would
 * (Robolectric starts no content providers), and the device's active network given internet
 * access (the stub is reachable). Used by the start command (StartApp) and the main screen's tests
 * through @Config(application = StubbedApp::class).
 */
package stubs.start

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.pos.ui.AppModule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.settings.PosSettings
import com.dorralin.pos.PosApplication
import stubs.backend.StubBackend
import util.AppCache

class StubbedApp : PosApplication() {
    override fun onCreate() {
        // A new process: nothing cached from an earlier run in the same test JVM, and no screen of
        // one still registered with AppCompat (a night-mode change would recreate those too).
        AppCache.themeMode = null
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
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
