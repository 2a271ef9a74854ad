/*
 * Lists printers for one connection type by building the matching transport and running its device
 * listing on the IO dispatcher. Bluetooth and BLE scans need the provider's adapter, and a null
 * adapter gives an empty list.
 */
package app.printer

import android.bluetooth.BluetoothAdapter
import app.printer2.BleTransport
import app.printer2.BluetoothTransport
import app.printer2.ConnectionType
import app.printer2.UsbTransport
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanPrinters(private val mode: ConnectionType, private val provider: PrintService) {
   // Any failure while listing devices yields an empty list; a cancellation goes on to the caller.
   suspend fun scan() = runCatching {
      when (mode) {
         ConnectionType.BT -> provider.getBluetoothAdapter()?.let { ba: BluetoothAdapter ->
            val bt = BluetoothTransport(ba)
            // The listing runs on the IO dispatcher, so the caller's thread is not held while
            // devices are read.
            withContext(Dispatchers.IO) {
               bt.pairedDeviceLoader()
            }
         } ?: emptyList()
         ConnectionType.BLE -> provider.getBluetoothAdapter()?.let { ba: BluetoothAdapter ->
            val ble = BleTransport(provider.context, ba)
            withContext(Dispatchers.IO) {
               ble.bleDevices()
            }
         } ?: emptyList()
         // USB scanning needs only the provider's context, not a Bluetooth adapter.
         ConnectionType.USB -> {
            val usb = UsbTransport(provider.context)
            withContext(Dispatchers.IO) {
               usb.scanUsb()
            }
         }
      }
   }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
}
