package app.printer

/** The Bluetooth adapter, read as a property by the scan. */
internal val PrintService.bluetoothAdapter get() = getBluetoothAdapter()
