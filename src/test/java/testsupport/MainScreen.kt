package testsupport

import android.view.View
import android.widget.TextView
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import org.junit.Assert.assertTrue
import settings.SettingsSheet
import stubs.start.Screen

/**
 * Pairs the main screen with [code] as a cashier does, and waits for its tabs. It first waits for
 * the sign-in screen: a pairing before the stored session is read races that read.
 */
fun MainActivity.pairWithCode(code: String) {
    assertTrue(Screen.waitFor { binding.loadingView.visibility == View.VISIBLE })
    findViewById<TextView>(R.id.etCode).text = code
    findViewById<View>(R.id.btnPair).performClick()
    assertTrue(Screen.waitFor { binding.bottomNav.visibility == View.VISIBLE })
}

/** Opens the settings sheet and returns its view. */
fun MainActivity.settingsSheet(): View {
    showSettingsSheet()
    Screen.waitFor { (supportFragmentManager.findFragmentByTag("SettingsSheet") as? SettingsSheet)?.view != null }
    return (supportFragmentManager.findFragmentByTag("SettingsSheet") as SettingsSheet).requireView()
}
