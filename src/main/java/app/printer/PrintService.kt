package app.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import app.printer2.BleTransport
import app.printer2.BluetoothTransport
import app.printer2.ConnectionType
import app.printer2.PrintLine
import app.printer2.PrintableReceipt
import app.printer2.PrinterRef
import app.printer2.ReceiptPrinter
import app.printer2.SelectedPrinter
import app.printer2.UsbTransport
import app.receipt.Receipt
import app.settings.PosSettings
import com.dorralin.core.net.model.ReceiptConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Resolves the correct [app.printer2.PrinterLink] for the given [SelectedPrinter]
 * and drives the print/test step through it.
 *
 * Transport mapping:
 *   SPP  → BluetoothTransport
 *   BLE  → BleTransport
 *   USB  → UsbTransport
 *
 * Also applies the paper width stored in [PosSettings] when it is 58 or 80 mm.
 */
class PrintService(
    val context: Context,
    private val appPrefs: PosSettings,
) {

    private companion object {
        const val TAG = "PrintService"

        /**
         * UTF-8 encoding turns each non-ASCII character into two or more bytes, so byte counts can
         * exceed character counts.
         */
        fun String.toBytes(): ByteArray = this.toByteArray(Charsets.UTF_8)
    }

    // ── Discovery ──────────────────────────────────────────────

    fun getBluetoothAdapter(): BluetoothAdapter? {
        // A missing manager or adapter gives null here, which createTransport turns into
        // IllegalStateException for SPP and BLE.
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter
    }

    // ── Connection test ────────────────────────────────────────

    /**
     * Connect, write the test ESC/POS byte stream, and release the link.
     */
    suspend fun connectAndWrite(selected: SelectedPrinter) {
        // Created outside try: if no adapter exists this throws, and the finally block never runs.
        val link = createTransport(selected)
        try {
            link.connect(PrinterRef(selected.address, selected.name, selected.vendorId, selected.productId))
            val testBytes = ReceiptPrinter.TEST_BYTES
            link.write(testBytes)
        } finally {
            // Runs whether connect or write succeeded or threw.
            link.close()
        }
    }

    /**
     * Print a full receipt through the selected printer.
     *
     * Converts the domain [Receipt] into [PrintableReceipt], applies the
     * paper-width from [PosSettings], builds the ESC/POS stream via
     * [ReceiptPrinter.buildReceipt], and writes it through the transport.
     */
    suspend fun printReceipt(
        receipt: Receipt,
        config: ReceiptConfig,
        selected: SelectedPrinter,
        storeName: String,
        businessContact: String,
    ) {
        // Built before any transport exists, so a mapping failure never opens a connection.
        val printable = PrintableReceipt(
            order = receipt.order,
            ts = receipt.ts,
            cashierName = receipt.cashierName,
            items = receipt.items.map { item ->
                PrintLine(
                    name = item.name,
                    qty = item.quantity,
                    price = item.price,
                    subtotal = item.price * item.quantity,
                )
            },
            sub = receipt.totals.subtotal,
            discount = receipt.totals.discount,
            discCode = receipt.totals.discountCode,
            serviceFee = receipt.totals.service,
            serviceRate = receipt.totals.serviceRate,
            tax = receipt.totals.tax,
            taxInclusive = receipt.totals.taxIncluded,
            taxRate = receipt.totals.taxRate,
            total = receipt.totals.total,
            method = if (receipt.paymentMethod == "transfer") "Transfer" else receipt.paymentMethod,
            paid = receipt.paid,
            change = receipt.change,
            queue = receipt.queue,
            storeName = storeName,
            footer = businessContact.takeIf { it.isNotEmpty() },
        )
        // The stored width wins over the server config only when it is 58 or 80.
        val resolvedConfig = applyPaperSize(config)
        val bytes = ReceiptPrinter.buildReceipt(printable, resolvedConfig)
        val link = createTransport(selected)
        Log.i(TAG, "print: type=${selected.type} name=${selected.name} paper=${resolvedConfig.paper} bytes=${bytes.size}")

        try {
            link.connect(PrinterRef(selected.address, selected.name, selected.vendorId, selected.productId))
            link.write(bytes)
            Log.i(TAG, "print: write completed OK")
        } catch (e: Exception) {
            Log.e(TAG, "print: FAILED — ${e.javaClass.simpleName}: ${e.message}", e)
            // Rethrown after logging so the caller still sees the failure.
            throw e
        } finally {
            link.close()
        }
    }

    // ── Test print ─────────────────────────────────────────────

    /**
     * Print a minimal test receipt through the selected printer.
     *
     * Connects, writes a small ESC/POS header + centered message,
     * then releases the link in `finally`.
     */
    suspend fun printTestPage(selected: SelectedPrinter) {
        val lf = byteArrayOf(0x0A)
        val init = byteArrayOf(0x1B, 0x40)
        val alignCenter = byteArrayOf(0x1B, 0x61, 0x01)
        val alignLeft = byteArrayOf(0x1B, 0x61, 0x00)
        val boldOn = byteArrayOf(0x1B, 0x45, 0x01)
        val boldOff = byteArrayOf(0x1B, 0x45, 0x00)
        val doubleSizeOn = byteArrayOf(0x1D, 0x21, 0x01)
        val doubleSizeOff = byteArrayOf(0x1D, 0x21, 0x00)
        val feedOut = byteArrayOf(0x1B, 0x64, 0x04)

        val paper = appPrefs.getPaper()
        // Any stored width other than 80, including 58, gives the 32-character divider; 80 gives
        // 48.
        val divider = "-".repeat(if (paper == 80) 48 else 32).toBytes() + lf
        // Uses the device's default time zone and the "id" locale.
        val timestamp = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("id")).format(Date())

        // doubleSizeOff and boldOff come before the divider, so only the title line uses them.
        val bytes = init + alignCenter +
            boldOn + doubleSizeOn + "Dorralin POS".toBytes() + lf +
            doubleSizeOff + boldOff +
            divider + alignLeft + "Tes printer berhasil".toBytes() + lf +
            timestamp.toBytes() + lf +
            divider + alignCenter + "Terima kasih!".toBytes() + lf +
            feedOut

        val link = createTransport(selected)
        try {
            link.connect(PrinterRef(selected.address, selected.name, selected.vendorId, selected.productId))
            link.write(bytes)
        } finally {
            link.close()
        }
    }

    // ── Paper override ─────────────────────────────────────────

    /**
     * Replace the config's paper width with the stored one when that is
     * 58 or 80; otherwise keep the config unchanged.
     */
    suspend fun applyPaperSize(config: ReceiptConfig): ReceiptConfig {
        val prefPaper = appPrefs.getPaper()
        // Any other stored value keeps config.paper as it is.
        return when (prefPaper) {
            80 -> config.copy(paper = 80)
            58 -> config.copy(paper = 58)
            else -> config
        }
    }

    /**
     * Creates the right [app.printer2.PrinterLink] for the given printer.
     */
    private fun createTransport(
        selected: SelectedPrinter,
    ): app.printer2.PrinterLink = when (selected.type) {
        // SPP and BLE both need an adapter; USB does not.
        ConnectionType.BT -> {
            val adapter = getBluetoothAdapter()
                ?: throw IllegalStateException("Bluetooth tidak tersedia")
            BluetoothTransport(adapter)
        }
        ConnectionType.BLE -> {
            val adapter = getBluetoothAdapter()
                ?: throw IllegalStateException("Bluetooth tidak tersedia")
            BleTransport(context, adapter)
        }
        ConnectionType.USB -> UsbTransport(context)
    }
}
