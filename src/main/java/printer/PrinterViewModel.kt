package printer

/** The printer settings' view model, as the main screen names it. */
typealias PrinterViewModel = app.printer.PrinterViewModel
