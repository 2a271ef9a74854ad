/*
 * Handles the result of a Bluetooth permission request for one printer. If permission is granted,
 * mode 0 connects the device and any other mode disconnects it. If it is denied, both modes show
 * the same long toast pointing the user to the app settings.
 */
package app.printer

import android.content.Context
import android.widget.Toast
import app.printer2.SelectedPrinter

internal class PermissionResultCallback(private val fragment: PrinterFragment, private val device: SelectedPrinter, private val mode: Int) : Function1<Boolean, Unit> {
    public override operator fun invoke(ok: Boolean) {
        val mode: Int = this.mode;
        if (mode != 0) {
            if (ok) {
                val viewModel: PrinterViewModel = this.fragment.viewModel
                viewModel.disconnect(this.device);
            } else {
                // requireActivity throws if the fragment is no longer attached, so a result that
                // arrives after detach fails here.
                val context: Context = this.fragment.requireActivity();
                Toast.makeText(context, "Izin Bluetooth ditolak. Aktifkan di Pengaturan aplikasi.", Toast.LENGTH_LONG).show();
            }
        } else if (ok) {
            val viewModel: PrinterViewModel = this.fragment.viewModel
            viewModel.connect(this.device);
        } else {
            val context: Context = this.fragment.requireActivity();
            Toast.makeText(context, "Izin Bluetooth ditolak. Aktifkan di Pengaturan aplikasi.", Toast.LENGTH_LONG).show();
        }
    }
}
