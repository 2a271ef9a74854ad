/*
 * Routes every button tap on the printer screen to the fragment or its view model, with id
 * choosing the action. Three of the actions first hand the request, wrapped in a handler object,
 * to the fragment's callback when one is set, and otherwise call the view model directly. The
 * paper-width and connection-type buttons call straight through.
 */
package app.printer;

import android.view.View;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.printer2.ConnectionType;
import app.printer2.SelectedPrinter;

public final class PrinterClickListener implements View.OnClickListener {
    /**
     * 0 to 7 select the actions below; any other value falls to the default branch and picks USB.
     */
    public final int id;
    public final PrinterFragment owner;

    public PrinterClickListener(PrinterFragment printerFragment, int i) {
        this.id = i;
        this.owner = printerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        PrinterFragment printerFragment = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                // Uses the type currently held by the view model rather than one passed in, so
                // this repeats the request for the type already selected.
                ConnectionType connectionType = (ConnectionType) printerFragment.getViewModel().printerType.getValue();
                // USB skips the callback; for any other type with a callback set, the callback
                // gets the request and the direct call below is skipped.
                if (connectionType != ConnectionType.USB) {
                    Function1 receiptCallback = printerFragment.callback;
                    if (receiptCallback != null) {
                        receiptCallback.invoke(new PermissionResultHandler(printerFragment, 0, connectionType));
                        return;
                    }
                }
                // Reached for USB, or for any type when no callback is set.
                printerFragment.getViewModel().selectPrinterType(connectionType);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                SelectedPrinter selectedPrinter = (SelectedPrinter) printerFragment.getViewModel().selectedPrinter.getValue();
                // With nothing selected, only a toast is shown and no request is made.
                if (selectedPrinter == null) {
                    Toast.makeText(printerFragment.requireContext(), "Belum ada printer dipilih", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // BT and BLE go through the callback when one is set. The trailing 1 here (test
                    // print) and 0 in the connect branch are the only difference between the two requests.
                    if (selectedPrinter.type == ConnectionType.BT || selectedPrinter.type == ConnectionType.BLE) {
                        Function1 receiptCallback2 = printerFragment.callback;
                        if (receiptCallback2 != null) {
                            receiptCallback2.invoke(new PermissionResultCallback(printerFragment, selectedPrinter, 1));
                            return;
                        }
                    }
                    // USB printers, and BT or BLE printers when no callback is set, go straight to
                    // the view model's disconnect.
                    printerFragment.getViewModel().disconnect(selectedPrinter);
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                SelectedPrinter selectedPrinter2 = (SelectedPrinter) printerFragment.getViewModel().selectedPrinter.getValue();
                if (selectedPrinter2 == null) {
                    Toast.makeText(printerFragment.requireContext(), "Belum ada printer dipilih", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (selectedPrinter2.type == ConnectionType.BT || selectedPrinter2.type == ConnectionType.BLE) {
                        Function1 receiptCallback3 = printerFragment.callback;
                        if (receiptCallback3 != null) {
                            receiptCallback3.invoke(new PermissionResultCallback(printerFragment, selectedPrinter2, 0));
                            return;
                        }
                    }
                    // The fallback rule is the same as in the branch above, but the direct call
                    // here is connect.
                    printerFragment.getViewModel().connect(selectedPrinter2);
                    return;
                }
            case 3:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                // Width 0 is the default choice, since the state collector highlights the default
                // button for any width other than 58 or 80.
                printerFragment.getViewModel().setPaperWidth(0);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                printerFragment.getViewModel().setPaperWidth(58);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                printerFragment.getViewModel().setPaperWidth(80);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                printerFragment.selectConnectionType(ConnectionType.BT);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                printerFragment.selectConnectionType(ConnectionType.BLE);
                return;
            // Covers id 8 and every other unmatched value.
            default:
                Intrinsics.checkNotNullParameter(printerFragment, "this$0");
                printerFragment.selectConnectionType(ConnectionType.USB);
                return;
        }
    }
}
