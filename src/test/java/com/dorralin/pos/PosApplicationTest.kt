/*
 * One test walks the application's shared services. It pairs through apiService, stores the
 * session token in configStore and the business id in settings, then fetches the catalog. It then
 * enqueues one sale, checks for one row in Room's sale outbox, and expects sync to upload and
 * remove that row.
 */
package com.dorralin.pos

import androidx.test.core.app.ApplicationProvider
import com.dorralin.core.net.model.SaleObj
import com.dorralin.core.net.model.TokenRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.start.StubbedApp

/** The app's one service graph, as PosApplication builds it, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class PosApplicationTest {
    @Test
    fun theServicesReachTheStubThroughRetrofitAndStoreThroughRoom() = runBlocking {
        val services = ApplicationProvider.getApplicationContext<PosApplication>().services
        val paired = services.apiService.authToken(TokenRequest("KMG24681"))
        // The token is written before getCatalog, since the catalog call is refused without a
        // session.
        services.configStore.write(paired.sessionToken!!)
        services.settings.setBusinessId("biz-senja")
        assertEquals("Kopi Senja", services.apiService.getCatalog().business?.name)

        val outbox = services.outboxEngine
        outbox.enqueue(SaleObj("POS-T1-1", "CASH", 24000, 0.0, total = 24000, ts = "2026-01-01T08:00:00Z"), "biz-senja")
        assertEquals(1, services.database.saleOutboxDao().countAll())
        outbox.sync()
        assertEquals(0, services.database.saleOutboxDao().countAll())
    }
}
