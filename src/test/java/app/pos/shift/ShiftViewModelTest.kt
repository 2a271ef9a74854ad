/*
 * Exercises ShiftViewModel directly, with no screen, over the AppParts stores. Each case seeds a
 * local shift, then drives a close or the start-up sync and waits on the main looper until the
 * view model settles. Offline and 404 closes end Closed without reconciliation and reset locally;
 * a busy server yields Error and keeps the mirror.
 */
package app.pos.shift

import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend
import testsupport.AppParts
import testsupport.awaitMain

/** The shift view model's other ways out of a close, and the start-up check, against the stub. */
@RunWith(RobolectricTestRunner::class)
class ShiftViewModelTest {
    private val parts = AppParts()
    private val vm = ShiftViewModel(parts.backend.api, parts.db.shiftDao(), parts.db.dailyTallyDao(), parts.settings, parts.outbox, parts.network)

    @After
    fun tearDown() = parts.close()

    /**
     * Seeds a local open shift with a one-sale, 10,000 cash tally.
     */
    private fun localShift() = runBlocking {
        parts.db.shiftDao().upsert(ShiftMirrorEntity(json = """{"id":"shift-9"}"""))
        parts.db.dailyTallyDao().upsert(DailyTallyEntity(count = 1, cash = 10000, qris = 0, gross = 10000))
        parts.settings.setPaper(5)
    }

    /**
     * Returns the first terminal state, Closed or Error, reached after the request.
     */
    private fun closeWith(counted: Long): ShiftState {
        vm.requestShiftClose(counted)
        awaitMain { vm.shiftState.value.let { it is ShiftState.Closed || it is ShiftState.Error } }
        return vm.shiftState.value
    }

    /**
     * A local reset clears the shift mirror's JSON and the tally, and sets the order number back
     * to 1.
     */
    private fun assertResetLocally() = runBlocking {
        assertNull(parts.db.shiftDao().get()?.json)
        assertNull(parts.db.dailyTallyDao().get())
        assertEquals(1, parts.settings.getOrderNo())
    }

    @Test
    fun closesOnlyLocallyWhenOfflineOrWhenTheServerHasNoOpenShift() {
        localShift()
        parts.network.started = false
        assertNull((closeWith(10000) as ShiftState.Closed).reconciliation)
        assertResetLocally()

        localShift()
        parts.network.started = true
        // The stub has no open shift for the branch: 404.
        assertNull((closeWith(10000) as ShiftState.Closed).reconciliation)
        assertResetLocally()
    }

    @Test
    fun otherServerErrorsAreShownAndTheShiftStaysOpen() {
        localShift()
        StubBackend.busy = true
        assertEquals("Gagal tutup shift: Server sedang sibuk.", (closeWith(10000) as ShiftState.Error).message)
        // The mirror still holds the same JSON, so the shift is still open locally.
        assertEquals("""{"id":"shift-9"}""", runBlocking { parts.db.shiftDao().get()?.json })
    }

    @Test
    fun aShiftTheServerClosedIsClosedHereOnStart() {
        localShift()
        // The stub has no open shift while a local mirror exists. The sync treats the shift as
        // closed elsewhere, reports it and resets locally.
        vm.syncShiftFromServer()
        awaitMain { vm.message.value != null }
        assertEquals("Shift sebelumnya sudah ditutup.", vm.message.value)
        assertResetLocally()
    }
}
