/*
 * Drives the payment sheet inside the real MainActivity against the stub backend, one test per
 * path: cash with the keypad and quick-cash rows, bank transfer with copy-to-clipboard and a
 * camera proof, static QRIS with a locally built code and a proof photo, dynamic QRIS charged and
 * polled on the server, and a failed charge that offers a retry. Each path is followed to the
 * receipt sheet and to what the sale stored: history rows, the daily tally and what the backend
 * received. The main looper is advanced by hand where the sheet waits on delayed work, and QR
 * codes on screen are decoded with ZXing to check their content.
 */
package app.payment

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import app.util.AppUtils
import com.dorralin.pos.v2.R
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import stubs.start.Screen
import stubs.start.StubbedApp

/** The payment sheet in the real app against the stub backend: cash, transfer and QRIS, each to its receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StubbedApp::class)
class PaymentSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = StubBackend.stop()

    private fun TextView.str() = text.toString()

    /**
     * Resolves a colour resource to the int that currentTextColor returns, so the two compare
     * directly.
     */
    private fun color(res: Int) = ContextCompat.getColor(app, res)

    /**
     * Each history row holds the sale as JSON; the tests read order, method, paid and change from
     * it.
     */
    private fun history(s: PaySession) = runBlocking { s.activity.services.database.saleHistoryDao().selectAll() }.map { JSONObject(it.json) }

    /**
     * Throws on the non-null assertion when no sale has been tallied.
     */
    private fun tally(s: PaySession) = runBlocking { s.activity.services.database.dailyTallyDao().get() }!!

    /** Lets the sheet's timers run (the 3 s status poll, the short pause after "Lunas"). */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Reads the ImageView's bitmap into ARGB pixels and runs ZXing's QR reader over a binarized
     * copy; the reader throws when it finds no code, so a missing or unreadable QR fails the test.
     */
    private fun decodeQr(view: android.widget.ImageView): String {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return QRCodeReader().decode(image).text
    }

    @Test
    fun cashShortIsRefusedThenQuickCashPaysAndTheReceiptShowsTheChange() {
        val s = PaySession()
        s.sell(0)
        // Product 0 is 24,000; 5% service adds 1,200, and 11% PPN on 25,200 adds 2,772, giving
        // 27,972, as the receipt lines below show.
        assertEquals(27_972L, s.total)
        val sheet = s.pay()
        val b = sheet.paymentBinding!!
        assertEquals("Rp 27.972", b.tvBillTotal.str())
        assertTrue(b.tabTunai.isSelected)
        assertEquals(View.GONE, b.paneTransfer.visibility)
        assertEquals(View.GONE, b.rowKembalian.visibility)
        assertTrue(Screen.waitFor { sheet.quickCashAdapter.itemCount == 3 })
        // Row 0 is the exact amount, which payExactCash in PaySession taps.
        assertEquals(listOf("Uang pas", "Rp 50.000", "Rp 100.000"), s.texts(b.rvQuickCash))

        // Keys 2, 0 and 000 build 20,000, short of 27,972 by 7,972, shown as Kurang in the danger
        // colour.
        for (key in listOf(b.key2, b.key0, b.key000)) key.performClick()
        assertTrue(Screen.waitFor { b.tvCashAmount.str() == "20.000" })
        assertEquals("Kurang", b.tvChangeLabel.str())
        assertEquals("-7.972", b.tvChangeValue.str())
        assertEquals(color(R.color.dorralin_danger), b.tvChangeValue.currentTextColor)
        assertFalse(b.btnConfirmTunai.isEnabled)
        // callOnClick runs the listener even though the button is disabled, so this checks that
        // the handler itself refuses a short payment and leaves the sheet open.
        b.btnConfirmTunai.callOnClick()
        Screen.waitFor(300) { false }
        assertTrue(sheet.isAdded)

        with(s) { b.rvQuickCash.tapRow(1) }
        assertTrue(Screen.waitFor { b.tvCashAmount.str() == "50.000" })
        assertEquals("Kembalian", b.tvChangeLabel.str())
        // 50,000 − 27,972 = 22,028, now labelled Kembalian in the success colour.
        assertEquals("22.028", b.tvChangeValue.str())
        assertEquals(color(R.color.dorralin_success), b.tvChangeValue.currentTextColor)
        b.btnConfirmTunai.performClick()

        val receipt = s.receipt()
        assertEquals(
            listOf("Kopi Senja · Depok · #01", "Budi", "1x Kopi Susu Senja", "Rp 24.000", "Subtotal", "Rp 24.000", "Service 5%", "Rp 1.200",
                "PPN 11%", "Rp 2.772", "Total", "Rp 27.972", "Tunai", "Rp 50.000", "Kembalian", "Rp 22.028", "Cetak", "Transaksi baru"),
            s.texts(receipt.view!!).filterIndexed { i, _ -> i != 2 },
        )
        // Finishing closes the payment sheet and empties the cart, and the sale lands in history,
        // the cash tally and the backend as CASH.
        assertFalse(sheet.isAdded)
        assertTrue(s.activity.cartState.value.lines.isEmpty())
        val row = history(s).single()
        assertEquals("#01", row.getString("order"))
        assertEquals("tunai", row.getString("method"))
        assertEquals(50_000L, row.getLong("paid"))
        assertEquals(22_028L, row.getLong("change"))
        assertEquals(27_972L, tally(s).cash)
        assertTrue(Screen.waitFor { StubBackend.receivedSales.values.any { it["total"] == 27_972.0 && it["method"] == "CASH" } })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode: the proof photo is decoded for real
    fun transferShowsTheBankAccountToCopyTakesAProofAndFinishes() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val s = PaySession()
        s.sell(1)
        val sheet = s.pay()
        val b = sheet.paymentBinding!!
        b.tabTransfer.performClick()
        assertEquals(View.VISIBLE, b.paneTransfer.visibility)
        assertEquals(View.GONE, b.paneTunai.visibility)
        // The account comes from the seeded catalog; with one present, the empty-state text stays
        // hidden.
        assertEquals(listOf("BCA", "5230123456", "CV Kopi Senja"), listOf(b.tvTransferBank.str(), b.tvTransferAccount.str(), b.tvTransferHolder.str()))
        assertEquals(View.GONE, b.tvTransferEmpty.visibility)

        // The copy button puts only the account number on the clipboard and confirms with a toast.
        b.btnCopyTransfer.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("5230123456", clip.getItemAt(0).text.toString())
        assertEquals("Nomor rekening disalin", ShadowToast.getTextOfLatestToast())

        assertEquals(View.GONE, b.imgTransferProof.visibility)
        b.btnTransferProof.performClick()
        // With the camera granted, the proof button starts an image capture; takePhoto writes a
        // JPEG to the path the sheet chose and answers RESULT_OK, after which the preview shows.
        s.takePhoto { sheet.pendingTransferProofPath }
        assertEquals(View.VISIBLE, b.imgTransferProof.visibility)
        val proof = sheet.selectedProofPath!!
        b.btnConfirmTransfer.performClick()

        val receipt = s.receipt()
        assertEquals("Transfer", receipt.binding!!.tvPaidLabel.str())
        // Product 1 totals 25,641 and transfer pays exactly that, so the change row is hidden and
        // the cash tally stays 0.
        assertEquals("Rp 25.641", receipt.binding!!.tvPaidValue.str())
        assertEquals(View.GONE, receipt.binding!!.rowChange.visibility)
        assertEquals("transfer", history(s).single().getString("method"))
        assertEquals(0L, tally(s).cash)
        assertTrue(Screen.waitFor { StubBackend.postedPayments.isNotEmpty() })
        // The proof photo's path is sent to the server as the payment reference.
        assertEquals(proof, StubBackend.postedPayments.single()["reference"])
    }

    @Test
    fun staticQrisShowsTheShopQrWithTheAmountAndFinishesWithAProofPhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Flips the catalog's qrisMode from dynamic to static, so the sheet draws the shop's own
        // QR with the amount instead of asking the server for a charge.
        val s = PaySession(catalog = { it.replace(Regex("\"qrisMode\"\\s*:\\s*\"dynamic\""), "\"qrisMode\": \"static\"") })
        s.sell(0)
        val sheet = s.pay()
        val q = sheet._qrisBinding!!
        sheet.paymentBinding!!.tabQris.performClick()
        assertTrue(Screen.waitFor { q.qrisString.visibility == View.VISIBLE })
        assertEquals("Pelanggan scan & bayar. Lalu foto bukti pembayaran.", q.tvQrisStatus.str())
        // The QR on screen must equal buildQrisWithAmount applied to the shop's raw QRIS string
        // and the 27,972 total.
        assertEquals(AppUtils.buildQrisWithAmount(s.activity.catalogRepository.qris!!.raw, 27_972L), decodeQr(q.qrisString))
        assertEquals("Foto bukti & selesai", q.btnQrisManual.str())

        // In static mode the sale is confirmed by a proof photo and then counts toward the qris
        // tally.
        q.btnQrisManual.performClick()
        s.takePhoto { sheet.pendingProofPath }
        val receipt = s.receipt()
        assertEquals("QRIS", receipt.binding!!.tvPaidLabel.str())
        assertEquals("Rp 27.972", receipt.binding!!.tvPaidValue.str())
        assertEquals("qris", history(s).single().getString("method"))
        assertEquals(27_972L, tally(s).qris)
    }

    @Test
    fun dynamicQrisIsChargedOnTheServerAndFinishesOncePaid() {
        val s = PaySession()
        s.sell(0)
        val sheet = s.pay()
        val q = sheet._qrisBinding!!
        sheet.paymentBinding!!.tabQris.performClick()
        // Opening the tab creates the charge at once; the sheet shows the returned QR and waits.
        assertTrue(Screen.waitFor { q.tvQrisStatus.str() == "Menunggu pembayaran…" && q.qrisString.visibility == View.VISIBLE })
        // The decoded payload must carry the 27972 amount.
        assertTrue(decodeQr(q.qrisString).contains("540527972"))
        // One 3 s poll before any payment: the sheet must stay open.
        later(3)
        Screen.waitFor(500) { false }
        assertTrue(sheet.isAdded)

        // Marks charge qr-1 as paid on the stub; the next poll shows Lunas, and after a one-second
        // pause the receipt opens.
        assertTrue(StubBackend.payQris("qr-1"))
        later(3)
        assertTrue(Screen.waitFor { q.tvQrisStatus.str() == "Lunas" })
        later(1)
        val receipt = s.receipt()
        assertEquals("QRIS", receipt.binding!!.tvPaidLabel.str())
        assertTrue(Screen.waitFor { StubBackend.postedPayments.isNotEmpty() })
        // The charge id becomes the posted payment's reference.
        assertEquals("qr-1", StubBackend.postedPayments.single()["reference"])
    }

    @Test
    fun aFailedQrisChargeOffersToTryAgain() {
        val s = PaySession()
        s.sell(0)
        val sheet = s.pay()
        val q = sheet._qrisBinding!!
        // With the stub busy, the charge request fails and the sheet shows the error in the danger
        // colour with a retry button.
        StubBackend.busy = true
        sheet.paymentBinding!!.tabQris.performClick()
        assertTrue(Screen.waitFor { q.tvQrisStatus.str() == "QRIS belum diaktifkan." })
        assertEquals(color(R.color.dorralin_danger), q.tvQrisStatus.currentTextColor)
        assertEquals("Coba lagi", q.btnQrisCreate.str())

        // After busy is cleared, retrying creates the charge, and the retry button hides while the
        // sheet waits.
        StubBackend.busy = false
        q.btnQrisCreate.performClick()
        assertTrue(Screen.waitFor { q.tvQrisStatus.str() == "Menunggu pembayaran…" })
        assertEquals(View.GONE, q.btnQrisCreate.visibility)
    }
}
