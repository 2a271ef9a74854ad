/*
 * Serves as one zero-argument function for several fragment needs, chosen by delegateId: a
 * ViewModelFactory, or a camera or gallery launch for a payment proof.
 */
package app.payment

import android.widget.Toast
import com.dorralin.pos.PosApplication

class ProvideDependencyLambda(private val sheet: PaymentSheetFragment, private val delegateId: Int) : Function0<Any> {
    /**
     * Id 0 returns a factory built from the application's services; any other id launches a picker
     * and returns Unit.
     */
    override fun invoke(): Any = when (delegateId) {
        0 -> {
            // This cast throws if the activity's application is not a PosApplication.
            val application = sheet.requireActivity().application as PosApplication
            ViewModelFactory(application.services)
        }
        else -> {
            LaunchPickerLambda()
        }

    }

    private fun LaunchPickerLambda() {
        when (delegateId) {
            1 -> {
                // The UpdateSheetStateLambda with id 1 passed here stores a String it is given in
                // pendingProofPath.
                val uri = PaymentSheetFragment.createProofUri(sheet, UpdateSheetStateLambda(sheet, 1))
                // A launch is made only when a URI was created; a SecurityException is turned into
                // a long toast instead of a crash.
                if (uri != null) try { sheet.cameraLauncher.launch(uri) } catch (e: SecurityException) {
                    Toast.makeText(sheet.requireContext(), "Kamera tidak tersedia. Aktifkan izin kamera di Pengaturan.", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                // Any id other than 1 uses the id-2 callback, which stores the String in
                // pendingTransferProofPath.
                val uri = PaymentSheetFragment.createProofUri(sheet, UpdateSheetStateLambda(sheet, 2))
                if (uri != null) try { sheet.galleryLauncher.launch(uri) } catch (e: SecurityException) {
                    Toast.makeText(sheet.requireContext(), "Kamera tidak tersedia. Aktifkan izin kamera di Pengaturan.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
