/*
 * Applies values from the view model's flows to the printer screen. One class serves seven flows:
 * id picks the branch in emit that casts the value and updates the matching views, and ids 5 and
 * up delegate to setCheckboxChecked. Every branch reads the fragment's binding and fails if it is
 * null, so collection has to stop before the view is torn down. The print-state branch also writes
 * back to the view model, resetting the state to idle after a result is shown.
 */
package app.printer;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import databinding.PrinterBinding;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import app.printer2.ConnectionType;
import app.printer2.SelectedPrinter;
import ui.animation.ReceiptLinesAdapter;

public final class PrinterStateCollector implements FlowCollector {
    /**
     * 0 is printer type, 1 paper width, 2 scan state, 3 print state, 4 selected printer and 5 the
     * first switch; anything else is the second switch.
     */
    public final int id;
    public final PrinterFragment owner;

    public PrinterStateCollector(PrinterFragment printerFragment, int i) {
        this.id = i;
        this.owner = printerFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        PrinterFragment printerFragment = this.owner;
        switch (i) {
            case 0:
                ConnectionType connectionType = (ConnectionType) value;
                // How the selected tab is drawn is left to the fragment.
                printerFragment.updateTabSelection(connectionType);
                break;
            case 1:
                // Going through Number then intValue accepts any boxed numeric type from the flow.
                int intValue = ((Number) value).intValue();
                PrinterBinding printerBinding = printerFragment.binding;
                Intrinsics.checkNotNull(printerBinding);
                // Exactly one button ends up selected: 58 selects btnPaper58, 80 selects
                // btnPaper80, and any other value such as 0 or 72 selects the default button.
                printerBinding.btnPaperDefault.setSelected(!(intValue == 58 || intValue == 80));
                PrinterBinding printerBinding2 = printerFragment.binding;
                Intrinsics.checkNotNull(printerBinding2);
                printerBinding2.btnPaper58.setSelected(intValue == 58);
                PrinterBinding printerBinding3 = printerFragment.binding;
                Intrinsics.checkNotNull(printerBinding3);
                printerBinding3.btnPaper80.setSelected(intValue == 80);
                break;
            case 2:
                ScanState scanState = (ScanState) value;
                // Idle hides both the progress indicator and the empty-result text, and leaves the
                // list as it is.
                if (scanState instanceof ScanIdleState) {
                    PrinterBinding printerBinding4 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding4);
                    View view = printerBinding4.printerScanProgress;
                    Intrinsics.checkNotNullExpressionValue(view, "printerScanProgress");
                    view.setVisibility(View.GONE);
                    PrinterBinding printerBinding5 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding5);
                    View view2 = printerBinding5.tvPrinterScanEmpty;
                    Intrinsics.checkNotNullExpressionValue(view2, "tvPrinterScanEmpty");
                    view2.setVisibility(View.GONE);
                } else if (scanState instanceof ScanningState) {
                    PrinterBinding printerBinding6 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding6);
                    View view3 = printerBinding6.printerScanProgress;
                    Intrinsics.checkNotNullExpressionValue(view3, "printerScanProgress");
                    view3.setVisibility(View.VISIBLE);
                    PrinterBinding printerBinding7 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding7);
                    View view4 = printerBinding7.tvPrinterScanEmpty;
                    Intrinsics.checkNotNullExpressionValue(view4, "tvPrinterScanEmpty");
                    view4.setVisibility(View.GONE);
                    ReceiptLinesAdapter receiptLinesAdapter = printerFragment.deviceAdapter;
                    // An unset deviceAdapter raises the uninitialized-property error, so the
                    // adapter must be created before the scan flow is collected.
                    if (receiptLinesAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceAdapter");
                        throw null;
                    }
                    receiptLinesAdapter.submitList(EmptyList.INSTANCE);
                } else if (scanState instanceof ScanResultsState) {
                    PrinterBinding printerBinding8 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding8);
                    View view5 = printerBinding8.printerScanProgress;
                    Intrinsics.checkNotNullExpressionValue(view5, "printerScanProgress");
                    view5.setVisibility(View.GONE);
                    ReceiptLinesAdapter receiptLinesAdapter2 = printerFragment.deviceAdapter;
                    if (receiptLinesAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceAdapter");
                        throw null;
                    }
                    ScanResultsState scanResultsState = (ScanResultsState) scanState;
                    // The list is handed over as is, and the adapter diffs it against its current
                    // rows.
                    receiptLinesAdapter2.submitList(scanResultsState.devices);
                    PrinterBinding printerBinding9 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding9);
                    View view6 = printerBinding9.tvPrinterScanEmpty;
                    Intrinsics.checkNotNullExpressionValue(view6, "tvPrinterScanEmpty");
                    List list = scanResultsState.devices;
                    // The empty text is shown only for an empty result: zero devices shows it, and
                    // one device hides it.
                    view6.setVisibility(!list.isEmpty() ? View.GONE : View.VISIBLE);
                    if (list.isEmpty()) {
                        PrinterBinding printerBinding10 = printerFragment.binding;
                        Intrinsics.checkNotNull(printerBinding10);
                        printerBinding10.tvPrinterScanEmpty.setText("Tidak ada printer ditemukan");
                    }
                } else if (scanState instanceof ScanErrorState) {
                    PrinterBinding printerBinding11 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding11);
                    View view7 = printerBinding11.printerScanProgress;
                    Intrinsics.checkNotNullExpressionValue(view7, "printerScanProgress");
                    view7.setVisibility(View.GONE);
                    PrinterBinding printerBinding12 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding12);
                    View view8 = printerBinding12.tvPrinterScanEmpty;
                    Intrinsics.checkNotNullExpressionValue(view8, "tvPrinterScanEmpty");
                    view8.setVisibility(View.VISIBLE);
                    PrinterBinding printerBinding13 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding13);
                    printerBinding13.tvPrinterScanEmpty.setText(((ScanErrorState) scanState).message);
                    break;
                }
                break;
            case 3:
                PrintState printState = (PrintState) value;
                // Idle needs no UI change; it is also the value this branch writes back after a
                // result, so that write triggers nothing further.
                if (!(printState instanceof PrintIdleState)) {
                    if (printState instanceof PrintingState) {
                        PrinterBinding printerBinding14 = printerFragment.binding;
                        Intrinsics.checkNotNull(printerBinding14);
                        // The button stays disabled while printing, which blocks a second test
                        // print until a result arrives.
                        printerBinding14.btnTestPrint.setEnabled(false);
                        PrinterBinding printerBinding15 = printerFragment.binding;
                        Intrinsics.checkNotNull(printerBinding15);
                        printerBinding15.btnTestPrint.setText("Mencetak…");
                        break;
                    } else {
                        // Success and error both restore the button and show a toast; they differ
                        // only in the toast text.
                        if (printState instanceof PrintSuccessState) {
                            PrinterBinding printerBinding16 = printerFragment.binding;
                            Intrinsics.checkNotNull(printerBinding16);
                            printerBinding16.btnTestPrint.setEnabled(true);
                            PrinterBinding printerBinding17 = printerFragment.binding;
                            Intrinsics.checkNotNull(printerBinding17);
                            printerBinding17.btnTestPrint.setText("Test Cetak");
                            // requireContext throws if the fragment is no longer attached, so the
                            // toast also needs an attached fragment.
                            Toast.makeText(printerFragment.requireContext(), "Cetak berhasil", Toast.LENGTH_SHORT).show();
                        } else if (!(printState instanceof PrintErrorState)) {
                            break;
                        } else {
                            PrinterBinding printerBinding18 = printerFragment.binding;
                            Intrinsics.checkNotNull(printerBinding18);
                            printerBinding18.btnTestPrint.setEnabled(true);
                            PrinterBinding printerBinding19 = printerFragment.binding;
                            Intrinsics.checkNotNull(printerBinding19);
                            printerBinding19.btnTestPrint.setText("Test Cetak");
                            Toast.makeText(printerFragment.requireContext(), ((PrintErrorState) printState).message, Toast.LENGTH_SHORT).show();
                        }
                        // A StateFlow delivers its current value to each new collector, so
                        // resetting to idle keeps a re-collected flow from repeating this toast;
                        // idle itself is ignored above.
                        printerFragment.getViewModel().mutablePrintState.setValue(PrintIdleState.INSTANCE);
                        break;
                    }
                }
                break;
            case 4:
                SelectedPrinter selectedPrinter = (SelectedPrinter) value;
                // A null value means no printer is chosen; otherwise the text reads name then enum
                // type in brackets, e.g. Printer1 (BLE).
                if (selectedPrinter != null) {
                    PrinterBinding printerBinding20 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding20);
                    printerBinding20.tvSelectedPrinter.setText(selectedPrinter.name + " (" + selectedPrinter.type.name() + ")");
                } else {
                    PrinterBinding printerBinding21 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding21);
                    printerBinding21.tvSelectedPrinter.setText("Belum ada printer dipilih");
                }
                PrinterBinding printerBinding22 = printerFragment.binding;
                Intrinsics.checkNotNull(printerBinding22);
                View view9 = printerBinding22.tvSelectedPrinter;
                Intrinsics.checkNotNullExpressionValue(view9, "tvSelectedPrinter");
                // Made visible in both cases, so the label appears once the first value arrives.
                view9.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Unboxes the value, so a null Boolean from the flow would throw here.
                setCheckboxChecked((Boolean) value);
                break;
            default:
                setCheckboxChecked((Boolean) value);
                break;
        }
        return unit;
    }

    /**
     * Shared by ids 5 and above: 5 drives firstOptionSwitch, and every other id drives
     * secondOptionSwitch.
     */
    public final Unit setCheckboxChecked(boolean checked) {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        PrinterFragment printerFragment = this.owner;
        switch (i) {
            case 5:
                PrinterBinding printerBinding3 = printerFragment.binding;
                Intrinsics.checkNotNull(printerBinding3);
                // Writes the switch only when it differs from the flow value, so a value that
                // already matches, such as one stored after the user toggled it, leaves the switch
                // alone.
                if (printerBinding3.firstOptionSwitch.isChecked() != checked) {
                    PrinterBinding printerBinding4 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding4);
                    printerBinding4.firstOptionSwitch.setChecked(checked);
                }
                break;
            // Covers id 6 and any higher id.
            default:
                PrinterBinding printerBinding = printerFragment.binding;
                Intrinsics.checkNotNull(printerBinding);
                if (printerBinding.secondOptionSwitch.isChecked() != checked) {
                    PrinterBinding printerBinding2 = printerFragment.binding;
                    Intrinsics.checkNotNull(printerBinding2);
                    printerBinding2.secondOptionSwitch.setChecked(checked);
                }
                break;
        }
        return unit;
    }
}
