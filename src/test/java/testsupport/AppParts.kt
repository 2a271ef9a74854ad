/*
 * Builds, over one Backend, an in-memory Room database, PosSettings, an OutboxEngine and a
 * NetworkMonitor that starts out online. Tests call close() in @After to close the database and
 * stop the stub.
 */
package testsupport

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.pos.ui.AppModule
import app.settings.PosSettings
import app.sync.NetworkMonitor
import app.sync.OutboxEngine
import com.dorralin.core.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The services ServicesFactory builds, over Room in memory and the stub backend; online by default. */
class AppParts(val backend: Backend = Backend()) {
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Main-thread queries are allowed because tests call the DAOs from the test thread.
     */
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    val settings = PosSettings(app, AppModule.storePrefix)
    val outbox = OutboxEngine(db.saleOutboxDao(), backend.api, AppModule, backend.moshi, { true }, {}, {}, {}, { settings.getBusiness().orEmpty() })
    /**
     * started is set to true here; tests set it to false to go offline.
     */
    val network = NetworkMonitor(app, CoroutineScope(Dispatchers.Main), outbox, {}, { true }).apply { started = true }

    fun close() {
        db.close()
        backend.stop()
    }
}
