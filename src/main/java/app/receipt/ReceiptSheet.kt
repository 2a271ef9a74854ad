/*
 * Shows a finished sale's receipt inside a sheet fragment and offers to print it or start a new
 * transaction. onCreate marks the sheet cancelable. onCreateView inflates the layout and binds
 * every required child view, or throws a NullPointerException naming the first one missing.
 * onViewCreated reads the receipt from the arguments and fills the header, the item list, the
 * totals rows and the payment rows, then wires both buttons. The binding is usable only between a
 * successful onCreateView and onDestroyView. printer must be assigned before onViewCreated runs
 * for printing to be offered.
 */
package app.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.crash.CrashClickHandler
import app.databinding.ReceiptSheetBinding
import app.format.CurrencyFormat
import app.pos.ui.ActionClickListener2
import app.printer.PrintService
import app.sheet.BaseSheetFragment
import com.dorralin.core.net.model.ReceiptConfig
import com.dorralin.pos.v2.R
import com.google.android.material.button.MaterialButton
import java.util.Calendar

class ReceiptSheet : BaseSheetFragment() {
    /**
     * The companion is an instance of ReceiptFragmentFactory built with a null argument, so that
     * class's members can be called on ReceiptSheet directly.
     */
    companion object : ReceiptFragmentFactory(null)

    /**
     * Throws if the fragment has no arguments or "receipt" is absent or not a ReceiptParcel. The
     * first read happens in onViewCreated, so the sheet must be created with that argument.
     */
    val receipt: Receipt by lazy {
        /**
         * The lazy delegate runs the lookup and toReceipt once per fragment instance, and every
         * later read of receipt in onViewCreated reuses that result. BundleCompat.getParcelable
         * takes the class, so the same call works on old and new API levels.
         */
        BundleCompat.getParcelable(requireArguments(), "receipt", ReceiptParcel::class.java)!!.toReceipt()
    }

    /** The "Transaksi baru" callback: run before the sheet closes for the next sale. */
    var onNewTransaction: (() -> Unit)? = null
    var listener: ((Any?) -> Unit)? = null
    private var extraCallback: (() -> Unit)? = null
    /**
     * Read only in onViewCreated. If it is null there, the print button is disabled and gets no
     * listener, and assigning it afterwards does not change the current view.
     */
    var printer: PrintService? = null
    /**
     * Set when onCreateView succeeds and cleared in onDestroyView. Every use in onViewCreated goes
     * through !!, so a read outside that window throws.
     */
    var binding: ReceiptSheetBinding? = null
    var title = ""
    var subtitle = ""
    var config: ReceiptConfig? = null

    /**
     * Hand-written binding: each child is looked up in a fixed order and the chain stops at the
     * first null. rowPaid and rowSubtotal must exist but are only checked; they are not passed to
     * ReceiptSheetBinding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.sheet_receipt, container, false)
        // Left without an initializer: each failure branch assigns it exactly once, and the
        // success path returns, so it is always set before the throw.
        val id: Int
        val btnNewTx = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnNewTx)
        if (btnNewTx != null) {
            val btnPrint = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnPrint)
            if (btnPrint != null) {
                val rowChange = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowChange)
                if (rowChange != null) {
                    val rowDiscount = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowDiscount)
                    if (rowDiscount != null) {
                        val rowPaid = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowPaid)
                        if (rowPaid != null) {
                            val rowService = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowService)
                            if (rowService != null) {
                                val rowSubtotal = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowSubtotal)
                                if (rowSubtotal != null) {
                                    val rowTax = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowTax)
                                    if (rowTax != null) {
                                        val rowTotal = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rowTotal)
                                        if (rowTotal != null) {
                                            val rvReceiptLines = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvReceiptLines)
                                            if (rvReceiptLines != null) {
                                                val tvChangeValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvChangeValue)
                                                if (tvChangeValue != null) {
                                                    val tvDiscountLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvDiscountLabel)
                                                    if (tvDiscountLabel != null) {
                                                        val tvDiscountValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvDiscountValue)
                                                        if (tvDiscountValue != null) {
                                                            val tvPaidLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvPaidLabel)
                                                            if (tvPaidLabel != null) {
                                                                val tvPaidValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvPaidValue)
                                                                if (tvPaidValue != null) {
                                                                    val tvReceiptCashier = ViewBindings.findChildViewById<TextView>(view, R.id.tvReceiptCashier)
                                                                    if (tvReceiptCashier != null) {
                                                                        val tvReceiptMeta = ViewBindings.findChildViewById<TextView>(view, R.id.tvReceiptMeta)
                                                                        if (tvReceiptMeta != null) {
                                                                            val tvReceiptTs = ViewBindings.findChildViewById<TextView>(view, R.id.tvReceiptTs)
                                                                            if (tvReceiptTs != null) {
                                                                                val tvServiceLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvServiceLabel)
                                                                                if (tvServiceLabel != null) {
                                                                                    val tvServiceValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvServiceValue)
                                                                                    if (tvServiceValue != null) {
                                                                                        val tvSubtotalValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvSubtotalValue)
                                                                                        if (tvSubtotalValue != null) {
                                                                                            val tvTaxLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tvTaxLabel)
                                                                                            if (tvTaxLabel != null) {
                                                                                                val tvTaxValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvTaxValue)
                                                                                                if (tvTaxValue != null) {
                                                                                                    val tvTotalValue = ViewBindings.findChildViewById<TextView>(view, R.id.tvTotalValue)
                                                                                                    if (tvTotalValue != null) {
                                                                                                        // The inflated layout's root must be a
                                                                                                        // NestedScrollView, otherwise this cast throws
                                                                                                        // ClassCastException after all children were found.
                                                                                                        val root = view as NestedScrollView
                                                                                                        this.binding = ReceiptSheetBinding(root, btnNewTx, btnPrint, rowChange, rowDiscount, rowService, rowTax, rvReceiptLines, tvChangeValue, tvDiscountLabel, tvDiscountValue, tvPaidLabel, tvPaidValue, tvReceiptCashier, tvReceiptMeta, tvReceiptTs, tvServiceLabel, tvServiceValue, tvSubtotalValue, tvTaxLabel, tvTaxValue, tvTotalValue)
                                                                                                        return root
                                                                                                    }
                                                                                                    id = R.id.tvTotalValue
                                                                                                } else {
                                                                                                    id = R.id.tvTaxValue
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.tvTaxLabel
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.tvSubtotalValue
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.tvServiceValue
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.tvServiceLabel
                                                                                }
                                                                            } else {
                                                                                id = R.id.tvReceiptTs
                                                                            }
                                                                        } else {
                                                                            id = R.id.tvReceiptMeta
                                                                        }
                                                                    } else {
                                                                        id = R.id.tvReceiptCashier
                                                                    }
                                                                } else {
                                                                    id = R.id.tvPaidValue
                                                                }
                                                            } else {
                                                                id = R.id.tvPaidLabel
                                                            }
                                                        } else {
                                                            id = R.id.tvDiscountValue
                                                        }
                                                    } else {
                                                        id = R.id.tvDiscountLabel
                                                    }
                                                } else {
                                                    id = R.id.tvChangeValue
                                                }
                                            } else {
                                                id = R.id.rvReceiptLines
                                            }
                                        } else {
                                            id = R.id.rowTotal
                                        }
                                    } else {
                                        id = R.id.rowTax
                                    }
                                } else {
                                    id = R.id.rowSubtotal
                                }
                            } else {
                                id = R.id.rowService
                            }
                        } else {
                            id = R.id.rowPaid
                        }
                    } else {
                        id = R.id.rowDiscount
                    }
                } else {
                    id = R.id.rowChange
                }
            } else {
                id = R.id.btnPrint
            }
        } else {
            id = R.id.btnNewTx
        }
        // getResourceName returns the full "package:id/name" form. Example: if rowTax is missing,
        // every earlier lookup succeeded, id is R.id.rowTax, and the message ends with that
        // entry's full resource name.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the destroyed views.
        // A later onCreateView builds a fresh one.
        this.binding = null
    }

    /**
     * Reads receipt and binding, so it needs the "receipt" argument and a successful onCreateView.
     * Everything shown is set once from the receipt; nothing here refreshes if the receipt's data
     * changes later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Header line of parts joined by " · ". Example: outlet "Kopi", branch "Pusat", order
        // "A12", queue "7" gives "Kopi · Pusat · A12 · Antrian 7".
        val sb = StringBuilder()
        sb.append(this.receipt.outletName)
        sb.append(" \u00B7 ")
        sb.append(this.receipt.outletBranch)
        sb.append(" \u00B7 ")
        sb.append(this.receipt.order)
        val queue = this.receipt.queue
        // A null or empty queue drops the whole "Antrian" part. A queue made only of spaces is
        // still appended.
        if (queue != null && queue.length != 0) {
            sb.append(" \u00B7 Antrian ")
            sb.append(this.receipt.queue)
        }
        this.binding!!.tvReceiptMeta.text = sb.toString()
        this.binding!!.tvReceiptCashier.text = this.receipt.cashierName
        val ts = this.receipt.ts
        // Calendar.getInstance uses the device's default time zone, so the epoch-millis timestamp
        // is shown as local wall-clock time. Only hour and minute are shown, never the date.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(ts)
        // HOUR_OF_DAY runs 0–23, so 9:05 pm renders as "21:05".
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // %02d zero-pads each field: hour 9 and minute 5 give "09:05". No locale is passed, so the
        // default locale formats the digits.
        val time = String.format("%02d:%02d", hour, minute)
        this.binding!!.tvReceiptTs.text = time
        // A new adapter is built on every onViewCreated; DIFF lets the list adapter compute
        // changes between submitted lists.
        val receiptLineAdapter = ReceiptLineAdapter(ReceiptLineAdapter.DIFF)
        this.binding!!.rvReceiptLines.layoutManager = LinearLayoutManager(requireContext())
        this.binding!!.rvReceiptLines.adapter = receiptLineAdapter
        // With nested scrolling off, the list lays out inside the NestedScrollView root and
        // scrolls with the rest of the sheet instead of on its own.
        this.binding!!.rvReceiptLines.setNestedScrollingEnabled(false)
        // toList() hands the adapter its own list, so later changes to receipt.items do not alter
        // what was submitted.
        receiptLineAdapter.submitList(this.receipt.items.toList())
        val orderTotal = this.receipt.totals
        // Subtotal and total are always written; only the discount, service, tax and change rows
        // are toggled.
        this.binding!!.tvSubtotalValue.text = CurrencyFormat.formatAmount(orderTotal.subtotal)
        // Hidden rows are GONE, so they take no space. The discount row
        // appears only for a positive discount. Its label carries the code when one is set, and
        // the amount gets a leading "-".
        if (orderTotal.discount > 0) {
            this.binding!!.rowDiscount.visibility = View.VISIBLE
            val discountLabel = if (!orderTotal.discountCode.isEmpty()) {
                "Diskon " + orderTotal.discountCode
            } else {
                "Diskon"
            }
            this.binding!!.tvDiscountLabel.text = discountLabel
            this.binding!!.tvDiscountValue.text = "-" + CurrencyFormat.formatAmount(orderTotal.discount)
        } else {
            this.binding!!.rowDiscount.visibility = View.GONE
        }
        // Both the rate and the amount must be positive. A zero rate hides the row even when a
        // service amount exists. The label is "Service ", the formatted rate, then "%".
        if (orderTotal.serviceRate > 0.0 && orderTotal.service > 0) {
            this.binding!!.rowService.visibility = View.VISIBLE
            this.binding!!.tvServiceLabel.text = "Service " + CurrencyFormat.formatRate(orderTotal.serviceRate) + "%"
            this.binding!!.tvServiceValue.text = CurrencyFormat.formatAmount(orderTotal.service)
        } else {
            this.binding!!.rowService.visibility = View.GONE
        }
        // Added tax takes precedence over included tax, and both labels use taxRate. Example: tax
        // 0 and taxIncluded 1000 give "Termasuk PPN " plus the formatted rate and "%", with 1000
        // formatted as the value. If both are zero or negative, the row is hidden.
        if (orderTotal.tax > 0) {
            this.binding!!.rowTax.visibility = View.VISIBLE
            this.binding!!.tvTaxLabel.text = "PPN " + CurrencyFormat.formatRate(orderTotal.taxRate) + "%"
            this.binding!!.tvTaxValue.text = CurrencyFormat.formatAmount(orderTotal.tax)
        } else if (orderTotal.taxIncluded > 0) {
            this.binding!!.rowTax.visibility = View.VISIBLE
            this.binding!!.tvTaxLabel.text = "Termasuk PPN " + CurrencyFormat.formatRate(orderTotal.taxRate) + "%"
            this.binding!!.tvTaxValue.text = CurrencyFormat.formatAmount(orderTotal.taxIncluded)
        } else {
            this.binding!!.rowTax.visibility = View.GONE
        }
        this.binding!!.tvTotalValue.text = CurrencyFormat.formatAmount(orderTotal.total)
        val methodShort = this.receipt.paymentMethod
        // Exact, case-sensitive match. Any other value, such as "Tunai", "qris" or anything
        // unexpected, is labelled "QRIS".
        val methodLabel = if (methodShort == "tunai") {
            "Tunai"
        } else if (methodShort == "transfer") {
            "Transfer"
        } else {
            "QRIS"
        }
        this.binding!!.tvPaidLabel.text = methodLabel
        // The paid amount is shown for every payment method, not only cash.
        this.binding!!.tvPaidValue.text = CurrencyFormat.formatAmount(this.receipt.paid)
        // The change row uses the same exact "tunai" match as the label, so only cash payments
        // show change.
        if (this.receipt.paymentMethod == "tunai") {
            this.binding!!.rowChange.visibility = View.VISIBLE
            this.binding!!.tvChangeValue.text = CurrencyFormat.formatAmount(this.receipt.change)
        } else {
            this.binding!!.rowChange.visibility = View.GONE
        }
        // The new-transaction button is wired unconditionally, unlike print.
        this.binding!!.btnNewTx.setOnClickListener(CrashClickHandler(3, this))
        val printService = this.printer
        // printer is read once into a local, so the listener keeps the service present at this
        // moment even if the field is replaced later.
        if (printService == null) {
            this.binding!!.btnPrint.setEnabled(false)
        } else {
            this.binding!!.btnPrint.setEnabled(true)
            // The listener receives this fragment and the captured print service.
            this.binding!!.btnPrint.setOnClickListener(ActionClickListener2(this, 7, printService))
        }
    }

    /** Asks for the Bluetooth permissions before a Bluetooth print (handed the print to run once granted). */
    var permissionRequester: ((Any?) -> Unit)? = null

    /** The saved printer (its JSON) the print button prints on. */
    var savedDeviceProvider: (() -> String?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets cancel actions such as Back dismiss the sheet; it is set on every creation,
        // including re-creation from saved state.
        isCancelable = true
    }
}
