/*
 * Drives the crash path end to end: an uncaught exception handed to the default handler that
 * PosApplication sets up is written to crash-reports.jsonl in the files directory, the process is
 * recorded as killed and CrashActivity is started. The test then builds that activity from the
 * very intent that was started and checks its summary and its restart button. Finally it installs
 * CrashReporter again against a freshly started stub backend, which must upload the saved report
 * and keep nothing in the file.
 */
package app.crash

import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorralin.core.crash.CrashActivity
import com.dorralin.pos.PosApplication
import com.dorralin.pos.v2.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import stubs.backend.StubBackend
import stubs.start.Screen

/** The crash reporter PosApplication installs, its crash screen and the screen's restart button. */
@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {
    @Test
    fun uncaughtExceptionOnTheAppThreadShowsTheCrashScreenWhichRestartsTheApp() {
        val app = ApplicationProvider.getApplicationContext<PosApplication>()
        // What the platform does with an exception nothing caught on the main thread.
        Thread.getDefaultUncaughtExceptionHandler()!!
            .uncaughtException(Looper.getMainLooper().thread, IllegalStateException("Keranjang rusak"))

        assertTrue(File(app.filesDir, "crash-reports.jsonl").readText().contains("Keranjang rusak"))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, shown.component!!.className)

        val crash = Robolectric.buildActivity(CrashActivity::class.java, shown).setup().get()
        // The summary is the exception's simple class name, a colon and its message.
        assertEquals("IllegalStateException: Keranjang rusak", crash.findViewById<TextView>(R.id.tvCrashSummary).text.toString())
        crash.findViewById<TextView>(R.id.btnCrashRestart).performClick()
        assertEquals("com.dorralin.pos.MainActivity", shadowOf(crash).nextStartedActivity.component!!.className)
        // Restarting opens MainActivity by class name and finishes the crash screen.
        assertTrue(crash.isFinishing)

        // The next start sends the saved report to the backend and keeps no copy.
        CrashReporter.install(app, StubBackend.start())
        // A deleted file and a blank one both count as no copy kept.
        assertTrue(Screen.waitFor { File(app.filesDir, "crash-reports.jsonl").let { !it.exists() || it.readText().isBlank() } })
        assertTrue(StubBackend.receivedCrashReports.single().toString().contains("Keranjang rusak"))
    }
}
