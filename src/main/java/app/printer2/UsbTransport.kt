/*
 * Sends raw bytes to a USB printer attached to the Android device in host mode. connect and close
 * only record or forget the chosen PrinterRef. Each write finds the device by id, asks for
 * permission through a broadcast-backed dialog when needed, and opens the device. It then claims
 * the interface of the first bulk OUT endpoint, pushes every byte, and releases everything again.
 * The requesting flag makes a second permission request fail while one is pending.
 */
package app.printer2

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Raw ESC/POS over a printer's USB OUT bulk endpoint.
 *
 * The Android device acts as USB host (USB OTG). The first interface exposing an
 * OUT bulk endpoint is used; the user is asked for permission through the system
 * dialog when the app does not hold it yet.
 */
class UsbTransport(private val appContext: Context) : PrinterLink {
    @JvmField val usbManager = appContext.getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * The permission timeout is posted here, then removed either by the receiver or in the finally
     * block.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The attached USB devices with a bulk OUT endpoint (see UsbPrinterScanner). */
    @Suppress("UNCHECKED_CAST")
    fun scanUsb(): List<PrinterRef> = UsbPrinterScanner(this, null).invokeSuspend(Unit) as List<PrinterRef>

    /**
     * The only state connect keeps. Its address is compared, as a string, with the USB deviceId on
     * every write.
     */
    @Volatile private var connected: PrinterRef? = null

    // Only one permission popup at a time — reject overlapping requests.
    @Volatile private var requesting = false

    private suspend fun requestPermission(device: UsbDevice) {
        // A second caller fails at once instead of stacking another system dialog.
        if (requesting) {
            throw IOException("Permintaan izin USB sedang diproses, coba lagi sebentar")
        }
        requesting = true
        val granted = CompletableDeferred<Boolean>()
        // Captured by the receiver so that an answer cancels the pending timeout. Whichever of the
        // two completes granted first decides, because later completions are ignored.
        var timeout: Runnable? = null
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                timeout?.let { mainHandler.removeCallbacks(it) }
                granted.complete(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
            }
        }
        val filter = IntentFilter("com.example.pos.USB_PERMISSION")
        val sdk = Build.VERSION.SDK_INT
        // From API 33 the receiver is registered as not exported, so other apps cannot deliver it
        // a permission result.
        if (sdk >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, filter)
        }
        // Treat an unanswered permission dialog as a denial after 30 s.
        val onTimeout = Runnable { granted.complete(false) }
        timeout = onTimeout
        mainHandler.postDelayed(onTimeout, 30000L)
        // From API 31 a PendingIntent needs an explicit mutability flag. It is mutable so the
        // system can add EXTRA_PERMISSION_GRANTED to it.
        val flags = if (sdk >= 31) PendingIntent.FLAG_MUTABLE else 0
        // The intent is bound to this package, so the result broadcast reaches only this app.
        val permissionIntent = PendingIntent.getBroadcast(
            appContext,
            PERMISSION_REQUEST_CODE,
            Intent("com.example.pos.USB_PERMISSION").setPackage(appContext.packageName),
            flags,
        )
        usbManager.requestPermission(device, permissionIntent)
        try {
            if (!granted.await()) {
                throw IOException("Izin USB ditolak")
            }
        } finally {
            // Runs on grant, denial, timeout and cancellation alike, so the flag, the timeout and
            // the receiver never outlive the request.
            requesting = false
            timeout?.let { mainHandler.removeCallbacks(it) }
            timeout = null
            try {
                appContext.unregisterReceiver(receiver)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Walks interfaces and their endpoints in order and returns the first bulk OUT pair, or null
     * when the device has none.
     */
    private fun findBulkOut(device: UsbDevice): BulkEndpoint? {
        for (i in 0 until device.interfaceCount) {
            val usbInterface: UsbInterface = device.getInterface(i)
            for (j in 0 until usbInterface.endpointCount) {
                val endpoint: UsbEndpoint = usbInterface.getEndpoint(j)
                if (endpoint.type == UsbConstants.USB_ENDPOINT_XFER_BULK &&
                    endpoint.direction == UsbConstants.USB_DIR_OUT
                ) {
                    return BulkEndpoint(usbInterface, endpoint)
                }
            }
        }
        return null
    }

    /**
     * No I/O happens here; the device is looked up, checked and opened on each write.
     */
    override suspend fun connect(printer: PrinterRef) {
        connected = printer
    }
    override suspend fun close() { connected = null }
    override suspend fun write(bs: ByteArray) {
        withContext(Dispatchers.IO) {
            val printer = connected ?: throw IOException("Printer USB tidak terhubung")
            val device = usbManager.deviceList.values.firstOrNull { it.deviceId.toString() == printer.address }
                ?: throw IOException("Printer USB tidak ditemukan")
            // Permission is requested only when missing; a denial or the 30 s timeout throws out
            // of write.
            if (!usbManager.hasPermission(device)) {
                requestPermission(device)
            }
            val out = findBulkOut(device) ?: throw IOException("Endpoint USB untuk menulis tidak ditemukan")
            val connection = usbManager.openDevice(device) ?: throw IOException("Gagal membuka perangkat USB")
            try {
                // force is true, so a kernel driver bound to the interface is detached to let the
                // app claim it.
                if (!connection.claimInterface(out.usbInterface, true)) {
                    throw IOException("Gagal mengklaim antarmuka USB")
                }
                var offset = 0
                while (offset < bs.size) {
                    // A timeout of 0 waits without limit. A call may send fewer bytes than asked,
                    // so offset advances by what was sent. If the first call sends 512 of 1000
                    // bytes, the next starts at offset 512 with 488 left.
                    val sent = connection.bulkTransfer(out.endpoint, bs, offset, bs.size - offset, 0)
                    if (sent < 0) {
                        throw IOException("Gagal mengirim data USB")
                    }
                    offset += sent
                }
            } finally {
                // The interface and connection are released after every write, successful or not,
                // so each write opens the device afresh.
                connection.releaseInterface(out.usbInterface)
                connection.close()
            }
        }
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 0

        /** The first bulk OUT endpoint of the device, found as findBulkOut does, for the scanner. */
        @JvmStatic
        fun findBulkOutEndpoint(device: UsbDevice): BulkEndpoint? =
            (0 until device.interfaceCount).asSequence().map { device.getInterface(it) }.flatMap { usbInterface ->
                (0 until usbInterface.endpointCount).asSequence().map { BulkEndpoint(usbInterface, usbInterface.getEndpoint(it)) }
            }.firstOrNull {
                // Uses the same order and test as findBulkOut, so both return the same endpoint
                // for a given device.
                it.endpoint.type == UsbConstants.USB_ENDPOINT_XFER_BULK && it.endpoint.direction == UsbConstants.USB_DIR_OUT
            }
    }
}
