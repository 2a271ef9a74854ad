package settings

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.pos.ui.AppModule
import app.settings.PosSettings
import androidx.test.core.app.ApplicationProvider
import com.dorralin.pos.MainActivity
import com.dorralin.pos.PosApplication
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.start.Screen
import stubs.start.StubbedApp
import testsupport.pairWithCode
import testsupport.settingsSheet
import util.AppCache

/**
 * The settings sheet on the main screen: theme and text size applied and kept across a restart.
 * Night mode is process-wide and recreates every open screen, so this runs in a sandbox of its own
 * (native graphics), away from the screens other tests leave open.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StubbedApp::class)
class ThemeSettingsTest {
    private fun paired(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.pairWithCode("KMG24681")
        return activity
    }

    @Test
    fun themeAndTextSizeAreAppliedAndKeptAcrossARestart() {
        val activity = paired()
        val settings = PosSettings(activity, AppModule.storePrefix)
        activity.settingsSheet().findViewById<View>(R.id.segThemeGelap).performClick()
        assertEquals("dark", settings.readString("pos.theme"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // The text-size switch recreates the screen with larger text: the choice is stored first,
        // and the sheet restored with the recreated screen closes.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = controller.get()
        val normal = before.binding.tvTopOutlet.textSize
        before.settingsSheet().findViewById<SwitchMaterial>(R.id.switchTextBesar).performClick()
        assertTrue(Screen.waitFor { controller.get() !== before })
        assertTrue(Screen.waitFor { controller.get().supportFragmentManager.findFragmentByTag("SettingsSheet") == null })
        assertEquals("besar", settings.readString("pos.text"))
        assertTrue(controller.get().binding.tvTopOutlet.textSize > normal)

        // A restart: a new process (nothing in memory) starts the app, the stored choices come back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCache.themeMode = null
        ApplicationProvider.getApplicationContext<PosApplication>().onCreate()
        val restart = Robolectric.buildActivity(MainActivity::class.java).setup()
        val restarted = restart.get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(restarted.binding.tvTopOutlet.textSize > normal)
        val sheet = restarted.settingsSheet()
        // The chosen theme is the lime one without an outline.
        assertEquals(0, sheet.findViewById<MaterialButton>(R.id.segThemeGelap).strokeWidth)
        // Switching the size off brings the text back.
        sheet.findViewById<SwitchMaterial>(R.id.switchTextBesar).apply { assertTrue(isChecked) }.performClick()
        assertTrue(Screen.waitFor { restart.get() !== restarted })
        assertEquals(normal, restart.get().binding.tvTopOutlet.textSize)
    }
}
