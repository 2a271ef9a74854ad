/*
 * Writes values through PosSettings and ConfigStore setters and reads them back through
 * differently named getters and flows. The pairs pinned here are the ones the code uses, such as
 * setTheme feeding the cashier and setPaper feeding the order number. Both stores are opened under
 * the name "pos". A value set through settings can therefore surface in config, as setPrinter does
 * with baseUrl.
 */
package app.settings

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Values the code writes under one name and reads under another. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoresTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val settings = PosSettings(app, "pos")
    private val config = ConfigStore(app, "pos")

    @Test
    fun posSettingsValuesRoundTripAcrossTheirNames() = runBlocking {
        // UNDISPATCHED starts collecting before setTheme runs, so take(2) captures the initial
        // null and then the written value.
        val cashier = async(start = CoroutineStart.UNDISPATCHED) { settings.cashierFlow.take(2).toList() }
        settings.setTheme("Sari")
        assertEquals(listOf(null, "Sari"), cashier.await())
        assertEquals("Sari", settings.getCashier())
        settings.setTheme(null)
        // Writing null through setTheme reads back as null from importDoneFlow.
        assertNull(settings.importDoneFlow.first())

        // setString58_80 feeds getPaper and branchFlow, while setPaper feeds getOrderNo. Hence 80
        // and 7 come out under the other names.
        settings.setString58_80(80)
        settings.setPaper(7)
        assertEquals(7, settings.getOrderNo())
        assertEquals(80, settings.getPaper())
        assertEquals(80, settings.branchFlow.first())

        settings.saveSelectedPrinter("{\"type\":\"bt\"}")
        settings.setPrinter("http://127.0.0.1:8080")
        assertEquals("{\"type\":\"bt\"}", settings.getPrinter())
        // setPrinter on the settings store ends up as the config store's baseUrl, while getPrinter
        // keeps returning the saved printer JSON.
        assertEquals("http://127.0.0.1:8080", config.baseUrl)

        settings.setBtIncludeNearby(true)
        // The single setBtIncludeNearby(true) switches on both getAutoprint and saleSeqFlow but
        // leaves getAutodrawer false.
        assertTrue(settings.getAutoprint() && settings.saleSeqFlow.first())
        assertFalse(settings.getAutodrawer())

        settings.setBusinessId("biz-1")
        settings.setBranch("br-1")
        settings.setBusiness("{\"business\":\"Warung\",\"branch\":\"Pusat\"}")
        assertEquals("biz-1", settings.getBusiness())
        assertEquals("br-1", settings.getStoreId())
        assertEquals("{\"business\":\"Warung\",\"branch\":\"Pusat\"}", settings.businessFlow.first())

        settings.saveName("dark")
        settings.loadName("besar")
        // saveName and loadName write the raw keys "pos.theme" and "pos.text", which readString
        // reads directly.
        assertEquals("dark", settings.readString("pos.theme"))
        assertEquals("besar", settings.readString("pos.text"))
    }

    @Test
    fun configStoreKeysAgreeWithTheirReaders() {
        config.write("tok-1")
        // A second ConfigStore on the same name sees the token, so it is read from storage, not
        // from the first instance.
        assertEquals("tok-1", ConfigStore(app, "pos").deviceToken())
        assertTrue(config.isPaired)
        config.logout()
        assertFalse(config.isPaired)

        // SharedPreferences.apply updates the in-memory values at once, so the read on the next
        // line already sees 42 without waiting for the disk write.
        config.prefs().edit().putLong(config.key, 42L).apply()
        assertEquals(42L, config.readSaleSeq())
        config.sharedPreferences.edit().putString(config.deviceCodeKey, "dev-1").apply()
        assertEquals("dev-1", config.readToken())
    }
}
