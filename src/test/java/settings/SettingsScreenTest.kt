package settings

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.start.Screen
import stubs.start.StubbedApp

/** The settings sheet on the main screen: the QRIS image of the catalog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class SettingsScreenTest {
    private fun paired(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.etCode).text = "KMG24681"
        activity.findViewById<View>(R.id.btnPair).performClick()
        assertTrue(Screen.waitFor { activity.binding.bottomNav.visibility == View.VISIBLE })
        return activity
    }

    private fun sheetOf(activity: MainActivity): View {
        activity.showSettingsSheet()
        Screen.waitFor { (activity.supportFragmentManager.findFragmentByTag("SettingsSheet") as? SettingsSheet)?.view != null }
        return (activity.supportFragmentManager.findFragmentByTag("SettingsSheet") as SettingsSheet).requireView()
    }

    @Test
    fun theCatalogsQrisImageIsFetchedFromItsUrlAndShown() {
        val activity = paired()
        assertTrue(Screen.waitFor { activity.catalogRepository.qris != null })
        val sheet = sheetOf(activity)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.groupQris).visibility)
        assertEquals("QRIS Kopi Senja", sheet.findViewById<TextView>(R.id.tvQrisLabel).text.toString())
        // The placeholder (android's gallery icon) stays until the stub's 256 px QR code arrives.
        val image = sheet.findViewById<ImageView>(R.id.ivQrisImage)
        assertTrue(Screen.waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.width == 256 })
    }
}
