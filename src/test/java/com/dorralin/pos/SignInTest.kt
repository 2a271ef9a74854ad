/*
 * Tests the sign-in screen of a MainActivity that is launched anew for each test. pairWith types a
 * code, taps the pair button, and waits until either the tabs or the error text shows; each test
 * then checks what pairing stored or which message appeared. The cases cover the stored session,
 * branch and business ids, and the Done key. They also cover short, unknown, busy and unreachable
 * cases, clearing the error on edit, staying paired across a relaunch, and uploading sales queued
 * before pairing.
 */
package com.dorralin.pos

import android.view.View
import android.widget.TextView
import app.pos.ui.AppModule
import app.settings.ConfigStore
import app.settings.PosSettings
import com.dorralin.core.net.model.SaleObj
import com.dorralin.pos.v2.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** Pairing the device with a code from the stub backend (the sign-in screen). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class SignInTest {
    /**
     * Each call builds a new activity, so a second launch in the same test sees what the first one
     * stored.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.signInShown() = binding.loadingView.visibility == View.VISIBLE

    private fun MainActivity.tabsShown() = binding.bottomNav.visibility == View.VISIBLE

    private fun MainActivity.error() = findViewById<TextView>(R.id.tvError)

    private fun MainActivity.pairWith(code: String) {
        findViewById<TextView>(R.id.etCode).text = code
        findViewById<View>(R.id.btnPair).performClick()
        // Either outcome ends the wait, so a failed pairing does not run until the timeout; the
        // caller then asserts which outcome it got.
        assertTrue(Screen.waitFor { tabsShown() || error().visibility == View.VISIBLE })
    }

    @Test
    fun freshStartShowsTheSignInScreen() {
        val activity = launch()
        assertTrue(Screen.waitFor { activity.signInShown() })
        assertEquals(View.VISIBLE, activity.binding.containerSignIn.visibility)
        assertFalse(activity.tabsShown())
    }

    @Test
    fun pairingStoresTheSessionAndOpensTheCatalogTab() {
        val activity = launch()
        // A code typed in lower case with a space still pairs, so case and spacing do not block
        // the lookup.
        activity.pairWith("kmg 24681")
        val settings = PosSettings(activity, AppModule.storePrefix)
        assertFalse(ConfigStore(activity, AppModule.storePrefix).getToken().isNullOrEmpty())
        assertEquals("br-kemang", settings.getBranch())
        assertEquals("biz-senja", settings.getBusiness())
        assertTrue(activity.tabsShown())
        assertFalse(activity.signInShown())
        assertEquals(R.id.nav_transaksi, activity.binding.bottomNav.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tab_${R.id.nav_transaksi}")!!.isVisible)
        assertTrue(Screen.waitFor { activity.binding.tvTopOutlet.text == "Kopi Senja" })
    }

    @Test
    fun theKeyboardsDoneKeyPairsToo() {
        val activity = launch()
        assertTrue(Screen.waitFor { activity.signInShown() })
        val code = activity.findViewById<TextView>(R.id.etCode)
        code.text = "KMG24681"
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        assertTrue(Screen.waitFor { activity.tabsShown() })
    }

    @Test
    fun aShortCodeIsRefusedBeforeAnyLookup() {
        val activity = launch()
        // AB 12 is too short, and the pair button stays enabled so another code can be tried.
        activity.pairWith("AB 12")
        assertEquals("Kode terlalu pendek. Periksa lagi.", activity.error().text.toString())
        assertTrue(activity.findViewById<View>(R.id.btnPair).isEnabled)
    }

    @Test
    fun anUnknownCodeIsRefused() {
        val activity = launch()
        activity.pairWith("ZZZ99999")
        assertEquals("Kode tidak valid atau kedaluwarsa.", activity.error().text.toString())
        assertTrue(activity.signInShown())
    }

    @Test
    fun aBusyServerSaysSo() {
        val activity = launch()
        // busy makes StubBackend answer 503, which the screen reports as a busy server.
        StubBackend.busy = true
        activity.pairWith("KMG24681")
        assertEquals("Server sedang sibuk. Coba lagi.", activity.error().text.toString())
    }

    @Test
    fun noConnectionSaysSo() {
        val activity = launch()
        // With the backend stopped the connection fails, which gives the no-connection message
        // rather than the busy one.
        StubBackend.stop()
        activity.pairWith("KMG24681")
        assertEquals("Tidak bisa terhubung. Cek koneksi.", activity.error().text.toString())
    }

    @Test
    fun editingTheCodeClearsTheError() {
        val activity = launch()
        // AB12 is too short and sets the error; the edit that follows must hide it again.
        activity.pairWith("AB12")
        activity.findViewById<TextView>(R.id.etCode).text = "AB123"
        assertTrue(Screen.waitFor { activity.error().visibility == View.GONE })
    }

    @Test
    fun aRestartStaysPaired() {
        launch().pairWith("KMG24681")
        // A second activity started after pairing reads the stored session and goes straight to
        // the tabs.
        val again = launch()
        assertTrue(Screen.waitFor { again.tabsShown() })
        assertFalse(again.signInShown())
    }

    @Test
    fun pairingUploadsTheSalesWaitingInTheOutbox() {
        val activity = launch()
        val outbox = activity.services.outboxEngine
        // The sale is queued before pairing, and once pairing stores the session the outbox must
        // drain to zero rows.
        runBlocking {
            outbox.enqueue(SaleObj("POS-T1-1", "CASH", 24000, 0.0, total = 24000, ts = "2026-01-01T08:00:00Z"), "biz-senja")
        }
        activity.pairWith("KMG24681")
        assertTrue(Screen.waitFor { runBlocking { outbox.dao.countAll() } == 0 })
    }
}
