package printer

/** The printer sheet's view model, under the name MainActivity imports. */
typealias PrinterViewModel = app.printer.PrinterViewModel
