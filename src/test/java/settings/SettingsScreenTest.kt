/*
 * Pairs a fresh MainActivity with the stub using pairWithCode, then opens the settings sheet with
 * settingsSheet. The first test waits for the catalog's QRIS and checks that the sheet shows its
 * label. It also checks that the image becomes a 256-pixel bitmap, the size the stub's
 * /stub/qris.png draws, which the catalog's imageUrl points to unless the data file names one. The
 * second test opens the cashier list and picks its third name, checks that the printer sheet is
 * added, and brings up the sign-out confirmation.
 */
package settings

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.start.Screen
import stubs.start.StubbedApp
import testsupport.pairWithCode
import testsupport.settingsSheet

/** The settings sheet on the main screen: the QRIS image of the catalog, the rows to the other sheets. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class SettingsScreenTest {
    /**
     * The code must be one listed in the stub's data; the stub trims and uppercases it, and
     * answers 401 to any other code.
     */
    private fun paired(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.pairWithCode("KMG24681")
        return activity
    }

    @Test
    fun theCatalogsQrisImageIsFetchedFromItsUrlAndShown() {
        val activity = paired()
        // The sheet is opened only once the catalog's QRIS has loaded.
        assertTrue(Screen.waitFor { activity.catalogRepository.qris != null })
        val sheet = activity.settingsSheet()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.groupQris).visibility)
        assertEquals("QRIS Kopi Senja", sheet.findViewById<TextView>(R.id.tvQrisLabel).text.toString())
        // The placeholder (android's gallery icon) stays until the stub's 256 px QR code arrives.
        val image = sheet.findViewById<ImageView>(R.id.ivQrisImage)
        // A width of 256 tells the fetched bitmap apart from the placeholder icon.
        assertTrue(Screen.waitFor { (image.drawable as? BitmapDrawable)?.bitmap?.width == 256 })
    }

    @Test
    fun theRowsOpenTheCashierPickThePrinterAndTheSignOutQuestion() {
        val activity = paired()
        // The sheet is opened only after a cashier is known to the catalog repository.
        assertTrue(Screen.waitFor { activity.catalogRepository.cashier != null })
        val sheet = activity.settingsSheet()
        // The catalog lists cashiers (list mode), so the cashier row shows; a pick is the cashier on the top bar.
        val cashierRow = sheet.findViewById<View>(R.id.rowCashier)
        assertEquals(View.VISIBLE, cashierRow.visibility)
        cashierRow.performClick()
        assertTrue(Screen.waitFor { activity.supportFragmentManager.findFragmentByTag("CashierSheet")?.view != null })
        val names = activity.supportFragmentManager.findFragmentByTag("CashierSheet")!!.requireView().findViewById<RecyclerView>(R.id.rvCashiers)
        // Three names come from the stub's catalog data; index 2 is the third, the one expected on
        // the top bar.
        assertTrue(Screen.waitFor { names.childCount == 3 })
        names.getChildAt(2).performClick()
        assertTrue(Screen.waitFor { activity.binding.cashierText.text.toString() == "Citra" })

        sheet.findViewById<View>(R.id.rowPrinter).performClick()
        // Only the printer sheet's presence is checked, not its contents.
        assertTrue(Screen.waitFor { activity.supportFragmentManager.findFragmentByTag("PrinterSheet") != null })
        sheet.findViewById<View>(R.id.rowSignOut).performClick()
        // The latest dialog is the sign-out question opened by the click above.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Keluar dari sesi kasir?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
