package app.printer

/** One discovery pass over the chosen connection type (ScanPrintersJob's name for it). */
typealias ScanPrinters = AdapterStateCollector

/** The Bluetooth adapter, read as a property by the scan. */
internal val PrintService.bluetoothAdapter get() = getBluetoothAdapter()

// The view model's flows under the names the collectors read them by; the comment gives the
// PrinterStateCollector index each one feeds.
internal val PrinterViewModel.state get() = printerType // 0: connection type
internal val PrinterViewModel.bluetoothState get() = paperWidth // 1: paper width
internal val PrinterViewModel.usbState get() = scanState // 2: scan state
internal val PrinterViewModel.usbPermission get() = printState // 3: print state
internal val PrinterViewModel.usbDevices get() = selectedPrinter // 4: selected printer
internal val PrinterViewModel.bluetoothPermission get() = autoPrint // 5: first switch
internal val PrinterViewModel.busy get() = keepScreenOn // 6: second switch
