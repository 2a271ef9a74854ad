/*
 * Runs one of several click actions chosen by kind, casting target to the type that action needs:
 * restarting the app from the crash screen, starting a barcode scan, sending the cart as a queue
 * order, closing a receipt sheet or date picker, clearing an input field, toggling a sheet, or
 * showing or hiding a password. The constructor pairs kind with a matching target. A mismatched
 * target makes the cast throw ClassCastException when the view is clicked.
 */
package app.crash

import android.content.Intent
import android.os.Process
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import com.dorralin.core.crash.CrashActivity
import com.dorralin.core.net.model.QueueOrderItem
import app.cart.CatalogFragment
import app.receipt.ReceiptSheet
import queue.QueueSheetFragment
import com.journeyapps.barcodescanner.ScanOptions
import textfield.InputFieldHelper
import textfield.SheetHelper
import textfield.PasswordToggle

// Shared click listener: kind selects which target type and action apply.
class CrashClickHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {

            // Restart: if the package has a launch intent, it is started in a fresh task. The
            // activity is finished and the process killed even when no launch intent exists.
            0 -> {

                val a = target as CrashActivity

                a.packageManager
                    .getLaunchIntentForPackage(a.packageName)
                    ?.apply {
                        // CLEAR_TASK with NEW_TASK drops the old back stack, so the relaunched app
                        // starts from its entry activity.
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        a.startActivity(this)
                    }

                a.finish()

                // Ending the process clears any state left from the crash before the new launch
                // runs.
                Process.killProcess(
                    Process.myPid()
                )
            }

            1 -> {

                val f =
                    target as CatalogFragment

                f.barcodeLauncher.launch(
                    ScanOptions().apply {

                        setPrompt(
                            "Arahkan kamera ke barcode produk"
                        )

                        setBeepEnabled(true)

                        setOrientationLocked(false)

                        // The allowed formats are the library's one-dimensional types plus QR
                        // codes.
                        setDesiredBarcodeFormats(
                            ScanOptions.ONE_D_CODE_TYPES + "QR_CODE"
                        )
                    }
                )
            }

            2 -> {

                val f =
                    target as QueueSheetFragment

                val cart =
                    f.cartViewModel.cartFlow.value

                // An empty cart shows a toast and sends nothing to the queue model.
                if (cart.lines.isEmpty()) {

                    Toast.makeText(
                        f.requireContext(),
                        "Keranjang kosong.",
                        Toast.LENGTH_SHORT
                    ).show()

                    return
                }

                val items =
                    cart.lines.map {
                        // Each cart line becomes one order item with its id, quantity and price;
                        // the fourth argument is always null here.
                        QueueOrderItem(
                            it.id,
                            it.qty,
                            it.price,
                            null
                        )
                    }

                // The trailing lambda passed to createQueue dismisses the sheet; when it runs is
                // decided by createQueue.
                f.queueViewModel.createQueue(
                    items
                ) {
                    f.dismiss()
                }
            }

            3 -> {

                val s =
                    target as ReceiptSheet

                // A null onNewTransaction skips the call; the sheet is dismissed either way.
                s.onNewTransaction?.invoke()

                s.dismiss()
            }

            4 -> {

                val p =
                    target as com.google.android.material.datepicker.MaterialDatePicker<*>

                p.dismiss()
            }

            5 -> {

                (target as InputFieldHelper).apply {

                    // With no input field, nothing is cleared and refresh is not called.
                    inputField?.let {

                        it.text?.clear()

                        refresh()
                    }
                }
            }

            6 -> {

                (target as SheetHelper).toggle()
            }

            else -> {

                (target as PasswordToggle).apply {

                    // Every kind outside 0 to 6 reaches this branch, so its target must be a
                    // PasswordToggle.
                    passwordField?.let {

                        // The caret is saved because replacing the transformation method can move
                        // the cursor.
                        val caret =
                            it.selectionEnd

                        if (
                            it.transformationMethod is
                                    PasswordTransformationMethod
                        ) {

                            // A null transformation method shows the text in plain form; otherwise
                            // it is masked.
                            it.transformationMethod = null

                        } else {

                            it.transformationMethod =
                                PasswordTransformationMethod
                                    .getInstance()
                        }

                        // selectionEnd is negative when the field has no selection, so the caret
                        // is only restored when it was valid.
                        if (caret >= 0) {

                            it.setSelection(caret)
                        }

                        refresh()
                    }
                }
            }
        }
    }
}
