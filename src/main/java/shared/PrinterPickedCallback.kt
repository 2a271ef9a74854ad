/*
 * Turns a tapped printer row into a SelectedPrinter for the connection type that the sheet's view
 * model shows now. It then launches SendJsonSuspend on the view model's scope, so that work ends
 * with the view model.
 */
package shared

import androidx.lifecycle.viewModelScope
import app.printer.PrinterFragment
import app.printer.SendJsonSuspend
import app.printer2.ConnectionType
import app.printer2.PrinterRef
import app.printer2.SelectedPrinter
import kotlinx.coroutines.launch

/** A tapped printer row: remembered as the selected printer of the sheet's current tab. */
class PrinterPickedCallback(private val fragment: PrinterFragment) : (PrinterRef) -> Unit {
    override fun invoke(printer: PrinterRef) {
        val viewModel = fragment.viewModel
        // The cast throws if the tab's current value is not a ConnectionType.
        val type = viewModel.printerType.value as ConnectionType
        val selected = SelectedPrinter(type, printer.address, printer.name, printer.vendorId, printer.productId, null)
        viewModel.viewModelScope.launch(block = SendJsonSuspend(viewModel, selected))
    }
}
