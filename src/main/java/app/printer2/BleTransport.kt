/*
 * Sends ESC/POS bytes to a printer over a BLE GATT connection, and lists nearby advertising
 * devices. connect drives a chain of GATT callbacks: connection, service discovery, characteristic
 * choice, then the MTU request. It suspends on pendingAck until that chain completes or fails.
 * write splits the payload into MTU-sized chunks and hands each to writeChunk, which reuses the
 * same pendingAck slot to wait for the per-chunk write callback. closeGatt resets all shared
 * connection state and fails any pending waiter; connect must have succeeded before write finds a
 * gatt and characteristic.
 */
package app.printer2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import kotlin.coroutines.Continuation

/**
 * ESC/POS over Bluetooth Low Energy (GATT). Bytes are written to a writable
 * characteristic, preferring the well-known printer UUIDs in [WRITE_UUIDS], and are
 * chunked to the negotiated MTU.
 *
 * On API 33+ each chunk waits for the write acknowledgment (onCharacteristicWrite)
 * and is retried while the stack reports the write request as busy.
 */
class BleTransport(
    private val appContext: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
) : PrinterLink {
    /**
     * The open GATT client. It is set before connect waits for readiness and cleared by closeGatt,
     * so write treats null as not connected.
     */
    @Volatile private var gatt: BluetoothGatt? = null
    /**
     * The characteristic chosen in onServicesDiscovered; write reads its properties to pick the
     * write type.
     */
    @Volatile @JvmField var characteristic: BluetoothGattCharacteristic? = null

    // True while a connection attempt is in progress.
    @Volatile private var connecting = false

    // Completed by the GATT callback: service discovery during connect, write ack during write.
    @Volatile private var pendingAck: CompletableDeferred<Unit>? = null

    /**
     * The ATT MTU, starting at the default of 23 and reset to it by closeGatt. onMtuChanged raises
     * it only on success, and write sends mtu - 3 bytes per chunk.
     */
    @Volatile @JvmField var mtu = 23

    /** Set by the step-by-step GATT callback: whether the chosen characteristic is written without response. */
    @Volatile @JvmField var writeWithoutResponse = false

    /** The pending connect or write acknowledgement, for the step-by-step GATT callback. */
    fun pendingAckWaiter(): CompletableDeferred<Unit>? = pendingAck

    /**
     * Lists the BLE devices advertising nearby: scans for [SCAN_MILLIS], each device once, under
     * its name or, without one, its address. A failed scan throws its IOException.
     */
    suspend fun bleDevices(): List<PrinterRef> {
        // Without an adapter or LE scanner there is nothing to scan, so the result is an empty
        // list rather than an error.
        val scanner = bluetoothAdapter?.bluetoothLeScanner ?: return emptyList()
        val found = ArrayList<PrinterRef>()
        var callback: BleScanCallback? = null
        try {
            // The scan ends when this timeout cancels the suspended coroutine after SCAN_MILLIS,
            // or earlier if the scan callback resumes the waiter. A timeout yields null, not an
            // exception.
            withTimeoutOrNull(SCAN_MILLIS) {
                suspendCancellableCoroutine<Unit> { waiter ->
                    val scan = BleScanCallback(LinkedHashSet<String>(), found, waiter)
                    // Kept outside the coroutine so the finally block stops exactly the scan that
                    // was started; if cancellation comes before startScan runs, callback stays
                    // null and no stopScan is issued.
                    callback = scan
                    scanner.startScan(null, ScanSettings.Builder().build(), scan)
                }
            }
        } finally {
            callback?.let { scanner.stopScan(it) }
        }
        // The callback fills found while scanning; a copy is returned once the scan has been
        // stopped.
        return found.toList()
    }

    private fun closeGatt() {
        // Failing the waiter first wakes a connect or writeChunk suspended on it, instead of
        // leaving it waiting on a connection that is going away.
        pendingAck?.completeExceptionally(IOException("Koneksi BLE ditutup"))
        pendingAck = null
        val current = gatt
        gatt = null
        characteristic = null
        // A later connection starts from the default MTU until its own negotiation succeeds, so
        // chunks are never sized by an old link.
        mtu = 23
        if (current != null) {
            // disconnect and close are guarded separately, so a failing disconnect still lets
            // close release the GATT client.
            try {
                current.disconnect()
            } catch (_: Exception) {
            }
            try {
                current.close()
            } catch (_: Exception) {
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun writeCompat(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        writeType: Int,
    ) {
        // From API 33 the value and write type are passed in the call. Older releases read them
        // from fields set on the characteristic object, which needs the deprecated setters.
        if (Build.VERSION.SDK_INT >= 33) {
            gatt.writeCharacteristic(characteristic, value, writeType)
        } else {
            characteristic.writeType = writeType
            characteristic.value = value
            gatt.writeCharacteristic(characteristic)
        }
    }

    private suspend fun writeChunk(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        chunk: ByteArray,
        writeType: Int,
        index: Int,
        total: Int,
    ) {
        // Below API 33, no-response writes are paced by a fixed 18 ms pause. Acknowledged writes
        // wait on the write callback instead.
        if (Build.VERSION.SDK_INT < 33) {
            if (writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) {
                writeCompat(gatt, characteristic, chunk, writeType)
                delay(18L)
                return
            }
            // The waiter is installed before the write so that an onCharacteristicWrite arriving
            // quickly still finds it; this wait has no timeout.
            val ack = CompletableDeferred<Unit>().also { pendingAck = it }
            writeCompat(gatt, characteristic, chunk, writeType)
            ack.await()
            pendingAck = null
            return
        }
        var attempt = 0
        while (true) {
            attempt++
            val ack = CompletableDeferred<Unit>().also { pendingAck = it }
            // On API 33+ the call returns a status code. 0 means the request was queued, and only
            // then is an acknowledgement awaited.
            val rc = gatt.writeCharacteristic(characteristic, chunk, writeType)
            if (rc == 0) {
                // runCatching turns a failed acknowledgement into a failure result, and the 4000
                // ms timeout gives null. Both are only logged, so the chunk counts as sent and the
                // next one follows.
                val result = withTimeoutOrNull(4000L) { runCatching { ack.await() } }
                pendingAck = null
                if (result == null) {
                    Log.w("BleTransport", "chunk $index/$total (${chunk.size}B) ack TIMEOUT \u2014 continuing")
                } else if (result.isFailure) {
                    Log.w("BleTransport", "chunk $index/$total ack FAILED: ${result.exceptionOrNull()?.message}")
                }
                return
            }
            pendingAck = null
            // 201: the stack is still busy with the previous write request.
            val busy = rc == 201
            Log.w(
                "BleTransport",
                "chunk $index/$total writeCharacteristic rc=$rc busy=$busy attempt=$attempt",
            )
            // attempt is incremented before this check, so a busy stack gets up to 9 tries, 15 ms
            // apart, before the write fails. Any other non-zero code fails on the first try.
            if (!busy || attempt > 8) {
                throw IOException("BLE write ditolak (rc=$rc) di chunk $index/$total")
            }
            delay(15L)
        }
    }

    override suspend fun connect(printer: PrinterRef) {
        withContext(Dispatchers.IO) {
            // Drops any earlier connection so that its callbacks and waiter cannot complete this
            // one.
            closeGatt()
            val device = bluetoothAdapter?.getRemoteDevice(printer.address)
                ?: throw IOException("Bluetooth tidak tersedia di perangkat ini")
            // The callback completes ready once a characteristic is chosen and the MTU step is
            // over. It fails ready on a disconnect or when no writable characteristic exists.
            val ready = CompletableDeferred<Unit>()
            pendingAck = ready
            connecting = true
            val callback = object : BluetoothGattCallback() {
                override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        gatt.discoverServices()
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        pendingAck?.completeExceptionally(IOException("Koneksi BLE terputus"))
                    }
                }

                override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
                    // Only characteristics that allow a write, with or without response, are
                    // candidates.
                    val writable = gatt.services.flatMap { it.characteristics }.filter {
                        it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or
                            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                    }
                    // Candidates are checked in discovery order. The first one wins if its UUID
                    // equals a full WRITE_UUIDS entry, or matches a short entry in the 0000xxxx-
                    // form (ffe1 matches 0000ffe1-...). Failing that, the first writable one is
                    // used.
                    val chosen = writable.firstOrNull { candidate ->
                        val id = candidate.uuid.toString().lowercase()
                        WRITE_UUIDS.any { id == it || id.startsWith("0000$it-") }
                    } ?: writable.firstOrNull()
                    if (chosen == null) {
                        pendingAck?.completeExceptionally(IOException("Karakteristik tulis BLE tidak ditemukan"))
                        return
                    }
                    characteristic = chosen
                    // 517 is the largest ATT MTU. When the request cannot be sent, the connection
                    // is ready at the current MTU without waiting for onMtuChanged.
                    if (!gatt.requestMtu(517)) {
                        pendingAck?.complete(Unit)
                    }
                }

                override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        this@BleTransport.mtu = mtu
                    }
                    // Completes ready whether or not the MTU changed, so a refused MTU still
                    // leaves a usable connection at the old size.
                    pendingAck?.complete(Unit)
                }

                override fun onCharacteristicWrite(
                    gatt: BluetoothGatt,
                    characteristic: BluetoothGattCharacteristic,
                    status: Int,
                ) {
                    // During a write, pendingAck holds the chunk's waiter, so this status decides
                    // whether writeChunk resumes normally or with an IOException.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        pendingAck?.complete(Unit)
                    } else {
                        pendingAck?.completeExceptionally(IOException("BLE write gagal (status=$status)"))
                    }
                }
            }
            try {
                // autoConnect is false, so this is a direct connection attempt. gatt is stored
                // before waiting so that closeGatt can tear it down on failure or cancellation.
                gatt = device.connectGatt(appContext, false, callback)
                ready.await()
            } catch (e: Exception) {
                closeGatt()
                throw e
            } finally {
                // The slot is cleared after success too, so a later write callback cannot complete
                // the spent ready waiter.
                pendingAck = null
                connecting = false
            }
        }
    }

    override suspend fun close() {
        withContext(Dispatchers.IO) { closeGatt() }
    }

    override suspend fun write(bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            val currentGatt = gatt ?: throw IOException("Printer BLE tidak terhubung")
            val target = characteristic ?: throw IOException("Printer BLE tidak terhubung")
            // Acknowledged writes are used whenever the characteristic allows them; no-response is
            // used only when it is the sole option.
            val writeType = if (target.properties and BluetoothGattCharacteristic.PROPERTY_WRITE != 0) {
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            } else {
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            }
            // 3 bytes of every ATT packet are the header.
            val chunkSize = mtu - 3
            // Ceiling division: 1000 bytes at the default MTU of 23 give 20-byte chunks and a
            // total of 50. The total is used only in log and error messages.
            val total = (bytes.size + chunkSize - 1) / chunkSize
            var index = 0
            var offset = 0
            // Chunks go out strictly one after another, each finishing in writeChunk before the
            // next is cut. An empty payload writes nothing.
            while (offset < bytes.size) {
                val end = minOf(offset + chunkSize, bytes.size)
                index++
                writeChunk(currentGatt, target, bytes.copyOfRange(offset, end), writeType, index, total)
                offset = end
            }
        }
    }

    companion object {
        /**
         * Compared against the lowercased discovered UUIDs: the short entries as 16-bit forms, the
         * long one as a full UUID.
         */
        private val WRITE_UUIDS: List<String> =
            listOf("2af1", "ffe1", "ff02", "fff2", "49535343-8841-43f4-a8d4-ecbe34729bb3")

        /** How long a BLE scan listens. */
        const val SCAN_MILLIS = 4000L

        /** The preferred write characteristics, for the step-by-step GATT callback. */
        @JvmField val knownCharacteristics: List<String> = WRITE_UUIDS

        /** writeChunk for a state frame resuming it from Java. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeChunk(
            transport: BleTransport,
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            chunk: ByteArray?,
            writeType: Int,
            index: Int,
            total: Int,
            continuation: Continuation<Unit>,
        ): Any? = (transport::writeChunk as (BluetoothGatt?, BluetoothGattCharacteristic?, ByteArray?, Int, Int, Int, Continuation<Unit>) -> Any?)(
            gatt, characteristic, chunk, writeType, index, total, continuation,
        )

        /** Closes the transport's GATT connection (close() without the dispatcher switch). */
        @JvmStatic
        fun disconnect(transport: BleTransport) = transport.closeGatt()
    }
}
