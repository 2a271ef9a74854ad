/*
 * Robolectric tests of a paired MainActivity, built through one controller and paired with
 * KMG24681 unless a test passes another code. They cover signing out both locally and on the
 * server, then pairing again. They also cover the branch and cashier label, the theme read from
 * settings, the foreground flag across stop, the check of a stored shift at start, and a Bluetooth
 * permission request answered once.
 */
package com.dorralin.pos

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.pos.ui.AppModule
import app.pos.ui.PermissionResultCallback
import app.settings.ConfigStore
import app.settings.PosSettings
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.pos.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.start.Screen
import stubs.start.StubbedApp
import testsupport.pairWithCode
import util.AppCache

/** The paired session: sign-out, the user label, the theme mode, the foreground flag and Bluetooth permission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class SessionTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun paired(code: String = "KMG24681"): MainActivity {
        val activity = controller.setup().get()
        activity.pairWithCode(code)
        return activity
    }

    @Test
    fun signingOutClearsTheSessionAndShowsSignIn() {
        val activity = paired()
        // The token is kept before sign-out so the server can be asked afterwards whether it still
        // accepts it.
        val token = ConfigStore(activity, AppModule.storePrefix).getToken()
        activity.showExitDialog()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Keluar", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // Confirming clears the stored token and branch and returns to the sign-in view, with the
        // bottom navigation hidden.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screen.waitFor { activity.binding.loadingView.visibility == View.VISIBLE })
        assertNull(ConfigStore(activity, AppModule.storePrefix).getToken())
        assertNull(PosSettings(activity, AppModule.storePrefix).getBranch())
        assertEquals("Keluar dari sesi.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.bottomNav.visibility)
        // The server forgot the session too.
        val old = java.net.URL(StubbedApp.baseUrl + "api/catalog").openConnection() as java.net.HttpURLConnection
        old.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, old.responseCode)

        // Another outlet's code pairs the same screen again.
        activity.pairWithCode("DPK13579")
        // The same activity must pair again, show the new branch and cashier, and load the
        // catalog.
        assertTrue(Screen.waitFor { activity.currentUserLabel() == "Depok \u00b7 Budi" && activity.catalogRepository.hasProducts })
    }

    @Test
    fun theUserLabelJoinsBranchAndCashier() {
        val activity = paired("DPK13579")
        assertTrue(Screen.waitFor { activity.currentUserLabel() == "Depok \u00b7 Budi" })
    }

    @Test
    fun theThemeModeComesFromTheSettings() {
        val activity = paired()
        PosSettings(activity, AppModule.storePrefix).saveName("dark")
        // Clearing the cached value makes currentThemeMode read what saveName stored rather than
        // an earlier cached mode.
        AppCache.themeMode = null
        assertEquals("dark", activity.currentThemeMode())
    }

    @Test
    fun theForegroundFlagFollowsStartAndStop() {
        val activity = paired()
        assertTrue(activity.mainViewModel.foreground.value)
        // pause then stop drives the lifecycle, and the flag turns false on stop.
        controller.pause().stop()
        assertEquals(false, activity.mainViewModel.foreground.value)
    }

    @Test
    fun startingAgainChecksTheLocalShiftWithTheServer() {
        val activity = paired()
        val shifts = activity.services.database.shiftDao()
        runBlocking { shifts.upsert(ShiftMirrorEntity(json = "{\"id\":\"shift-old\"}")) }
        // Starting again makes the activity check the stored shift with the server. For this id,
        // the stored JSON is cleared and the closed-shift toast is shown.
        controller.pause().stop().start()
        assertTrue(Screen.waitFor { ShadowToast.getTextOfLatestToast() == "Shift sebelumnya sudah ditutup." })
        assertNull(runBlocking { shifts.get()?.json })
    }

    @Test
    fun aBluetoothRequestGetsItsAnswerOnce() {
        val activity = paired()
        val answers = ArrayList<Boolean>()
        activity.requestBluetoothPermissions { answers += it }
        val callback = PermissionResultCallback(activity)
        // One refused permission makes the answer false. A second result for the same request adds
        // nothing, so the list holds a single false.
        callback.onActivityResult(mapOf("android.permission.BLUETOOTH_CONNECT" to true, "android.permission.BLUETOOTH_SCAN" to false))
        callback.onActivityResult(mapOf("android.permission.BLUETOOTH_CONNECT" to true))
        assertEquals(listOf(false), answers)
    }
}
