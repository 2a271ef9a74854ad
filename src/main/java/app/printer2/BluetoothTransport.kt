/*
 * Sends bytes to a paired printer over an RFCOMM socket opened on the serial port profile UUID.
 * connect replaces any open socket with a newly connected one, and write streams the payload
 * through writeInChunks. A failed write opens a socket to the same device and resends the whole
 * payload once. The socket field is the only connection state, and write needs connect to have run
 * first.
 */
package app.printer2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.Continuation

/**
 * Streams bytes to the connected printer over its RFCOMM SPP socket. The system
 * must already have the printer paired (bonded) in Bluetooth settings.
 */
class BluetoothTransport(@JvmField val bluetoothAdapter: BluetoothAdapter?) : PrinterLink {
    /**
     * Set only after a socket has connected; close and a failed write reset it to null.
     */
    @Volatile @JvmField var socket: BluetoothSocket? = null

    /** The adapter whose bonded devices are listed as printers. */
    @JvmField val adapter: BluetoothAdapter? = bluetoothAdapter

    /** The bonded (paired) devices, each listed under its name or, without one, its address. */
    @Suppress("UNCHECKED_CAST")
    fun pairedDeviceLoader(): List<PrinterRef> = PairedDeviceLoader(this, null).invokeSuspend(Unit) as List<PrinterRef>

    private suspend fun writeInChunks(socket: BluetoothSocket, bytes: ByteArray) {
        val out = socket.outputStream
        // Ceiling division over 256-byte slices: 1000 bytes give 4 slices, the last one 232 bytes.
        val chunks = (bytes.size + 255) / 256
        Log.i("BtTransport", "write start: total=${bytes.size}B chunk=256 pace=20ms chunks=$chunks")
        var offset = 0
        while (offset < bytes.size) {
            val end = minOf(offset + 256, bytes.size)
            out.write(bytes, offset, end - offset)
            out.flush()
            // The 20 ms pause falls only between slices, so none follows the final slice.
            if (end < bytes.size) {
                delay(20L)
            }
            offset = end
        }
        // Give the printer time to consume its buffer before the socket is closed.
        val drainMs = (bytes.size * 120L / 1024 + 250L).coerceAtMost(4000L)
        Log.i("BtTransport", "write done: $chunks chunks; draining ${drainMs}ms before disconnect")
        delay(drainMs)
    }

    override suspend fun connect(printer: PrinterRef) {
        // A socket still open from an earlier connect is closed first.
        close()
        withContext(Dispatchers.IO) {
            val device: BluetoothDevice = try {
                bluetoothAdapter?.getRemoteDevice(printer.address)
                    ?: throw IOException("Bluetooth tidak tersedia di perangkat ini")
            } catch (_: IllegalArgumentException) {
                throw IOException("Alamat printer tidak valid")
            }

            val s: BluetoothSocket = try {
                device.createRfcommSocketToServiceRecord(SPP_UUID)
            } catch (e: IOException) {
                throw IOException("Gagal membuat socket Bluetooth: ${e.message}")
            }
            try {
                s.connect()
            } catch (e: IOException) {
                // The half-opened socket is closed before the failure is reported.
                try {
                    s.close()
                } catch (_: IOException) {
                }
                throw IOException("Gagal terhubung ke printer, pastikan sudah dipasangkan: ${e.message}")
            }
            socket = s
        }
    }

    override suspend fun close() {
        withContext(Dispatchers.IO) {
            socket?.let {
                try {
                    it.close()
                } catch (_: IOException) {
                }
            }
            socket = null
        }
    }

    override suspend fun write(bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            val current = socket ?: throw IOException("Printer Bluetooth tidak terhubung")
            try {
                writeInChunks(current, bytes)
            } catch (e: IOException) {
                // Reconnect once and retry the whole write on a fresh socket.
                Log.w("BtTransport", "write failed (${e.message}); reconnecting once and retrying")
                // The field is cleared before reconnecting, so if the retry cannot connect, later
                // writes report not connected.
                val stale = socket
                socket = null
                if (stale != null) {
                    try {
                        stale.close()
                    } catch (_: IOException) {
                    }
                }
                val fresh = current.remoteDevice.createRfcommSocketToServiceRecord(BluetoothTransport.SPP_UUID)
                try {
                    fresh.connect()
                } catch (ce: IOException) {
                    try {
                        fresh.close()
                    } catch (_: IOException) {
                    }
                    // The retry's connect error propagates unchanged. A second failure of
                    // writeInChunks on the fresh socket also propagates, with no further retry.
                    throw ce
                }
                socket = fresh
                writeInChunks(fresh, bytes)
            }
        }
    }

    companion object {
        /**
         * The standard Serial Port Profile service UUID.
         */
        @JvmField val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

        /** writeInChunks for a state frame resuming it from Java. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeInChunks(transport: BluetoothTransport, socket: BluetoothSocket?, bytes: ByteArray?, continuation: Continuation<Unit>): Any? =
            (transport::writeInChunks as (BluetoothSocket?, ByteArray?, Continuation<Unit>) -> Any?)(socket, bytes, continuation)
    }
}
