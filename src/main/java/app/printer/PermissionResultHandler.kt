package app.printer

import android.content.Context
import android.widget.Toast
import app.printer2.ConnectionType

// mode 0: fragment is the PrinterFragment and repository the chosen ConnectionType;
// otherwise fragment is the action to run and repository the Context for the message.
internal class PermissionResultHandler(private val fragment: Any, private val mode: Int, private val repository: Any?) : Function1<Boolean, Unit> {
    /**
     * The casts throw ClassCastException if the constructor arguments do not match the mode.
     */
    public override operator fun invoke(ok: Boolean) {
        val mode: Int = this.mode;
        // Any nonzero mode takes the action path.
        if (mode != 0) {
            if (ok) {
                (this.fragment as Function0<*>).invoke();
            } else {
                // repository must be a non-null Context here, or the cast throws.
                val context: Context = this.repository as Context
                Toast.makeText(context, "Izin Bluetooth ditolak. Aktifkan di Pengaturan aplikasi.", Toast.LENGTH_LONG).show();
            }
        } else if (ok) {
            (this.fragment as PrinterFragment).viewModel.selectPrinterType(this.repository as ConnectionType);
        } else {
            // requireActivity throws if the fragment is detached when the result arrives.
            val context: Context = (this.fragment as PrinterFragment).requireActivity();
            Toast.makeText(context, "Izin Bluetooth ditolak. Aktifkan di Pengaturan aplikasi.", Toast.LENGTH_LONG).show();
        }
    }
}
