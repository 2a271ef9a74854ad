package app.payment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.receipt.ReceiptSheet
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import java.io.File
import java.net.URL
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import printer.PrinterStandIn
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp
import testsupport.pairWithCode

/**
 * The real app (StubbedApp: PosApplication on the stub backend) paired with [code], a sale in the
 * cart, and the payment sheet opened on it as the cart sheet opens it.
 */
class PaySession(code: String = "DPK13579", catalog: ((String) -> String)? = null) {
    /** The main screen; [activity] is the one it shows now (a new one after a recreate). */
    val controller = Robolectric.buildActivity(MainActivity::class.java)
    val activity: MainActivity get() = controller.get()

    init {
        // FileProvider keeps each authority's roots in a static cache: the previous test's files
        // directory would stay the only root (one process runs every test here).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        if (catalog != null) {
            // The stub restarts on the same port with its seed data changed (before the catalog is fetched).
            val data = File(StubBackend.DEFAULT_DATA).readText()
            val file = File.createTempFile("backend-data", ".json").apply { deleteOnExit(); writeText(catalog(data)) }
            StubBackend.start(file, URL(StubbedApp.baseUrl).port)
        }
        controller.setup()
        // The device is online: its network has internet (what the QRIS charge waits for).
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, internet)
        activity.services.networkMonitor.refresh()
        activity.pairWithCode(code)
        assertTrue(Screen.waitFor { activity.catalogRepository.hasProducts })
    }

    /** Puts the catalog products at [positions] in the cart, one each. */
    fun sell(vararg positions: Int) {
        for (i in positions) {
            val p = activity.catalogRepository.products[i]
            activity.cartState.value = activity.cartState.value.addLine(p.id, p.name, p.price, p.gojekPrice)
        }
        Screen.waitFor(200) { false }
    }

    val total: Long get() = activity.cartViewModel.totals.value.total

    /** The payment sheet, opened on the cart's totals. */
    fun pay(): PaymentSheetFragment {
        PaymentSheetFragment.Companion.show(activity.supportFragmentManager, activity.cartViewModel.totals.value)
        assertTrue(Screen.waitFor { (activity.supportFragmentManager.findFragmentByTag("PaySheet") as? PaymentSheetFragment)?.paymentBinding != null })
        return activity.supportFragmentManager.findFragmentByTag("PaySheet") as PaymentSheetFragment
    }

    /** Pays the cart in exact cash: the first quick-cash amount, then confirm. */
    fun payExactCash() {
        val b = pay().paymentBinding!!
        b.rvQuickCash.tapRow(0)
        assertTrue(Screen.waitFor { b.btnConfirmTunai.isEnabled })
        b.btnConfirmTunai.performClick()
    }

    /** The stand-in Bluetooth printer, saved as the shop's printer with auto-print and the cash drawer on. */
    fun autoPrinter() = PrinterStandIn.install(activity.application).bluetooth.also {
        val settings = activity.services.settings
        settings.saveSelectedPrinter("{\"type\":\"bt\",\"address\":\"${PrinterStandIn.BT_ADDRESS}\",\"name\":\"${PrinterStandIn.BT_NAME}\"}")
        settings.setAutoPrint(true)
        settings.setAutoDrawer(true)
    }

    fun receipt(): ReceiptSheet {
        assertTrue("receipt sheet", Screen.waitFor { (activity.supportFragmentManager.findFragmentByTag("ReceiptSheet") as? ReceiptSheet)?.binding != null })
        return activity.supportFragmentManager.findFragmentByTag("ReceiptSheet") as ReceiptSheet
    }

    fun texts(view: View) = Screen.texts(view)

    fun RecyclerView.tapRow(position: Int) {
        assertTrue(Screen.waitFor { findViewHolderForAdapterPosition(position) != null })
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Answers the camera the sheet started: it writes a photo to the file it was given, then reports success. */
    fun takePhoto(path: () -> String?) {
        val started = shadowOf(activity).nextStartedActivityForResult
        check(started.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) { "no camera: ${started.intent}" }
        val photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(20, 120, 200)) }
        File(path()!!).outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        Screen.waitFor(300) { false }
    }
}
