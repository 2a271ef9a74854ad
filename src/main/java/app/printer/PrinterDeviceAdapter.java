/*
 * List adapter for found printers: each row shows a PrinterRef's name and address and gets a click
 * listener built from the row's adapter and that PrinterRef. Rows are inflated from
 * item_printer_device and diffed with one shared callback.
 */
package app.printer;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorralin.pos.v2.R;

import app.pos.ui.ActionClickListener2;
import app.pos.ui.HistoryDiffCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.printer2.PrinterRef;
import ui.animation.ReceiptLinesAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import shared.PrinterPickedCallback;

public final class PrinterDeviceAdapter extends ReceiptLinesAdapter<ViewHolder> {
    /**
     * Built once in the static block and shared by every adapter instance.
     */
    public static final HistoryDiffCallback DIFF_CALLBACK;
    public final Function1 onPrinterSelected;

    static {
        DIFF_CALLBACK = new HistoryDiffCallback(6);
    }

    public PrinterDeviceAdapter(PrinterPickedCallback printerPickedCallback) {
        super(DIFF_CALLBACK);
        this.onPrinterSelected = printerPickedCallback;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        PrinterDeviceViewHolder printerDeviceViewHolder = (PrinterDeviceViewHolder) viewHolder;
        // checkNotNullExpressionValue fails fast if the list holds a null item, and the cast
        // assumes every item is a PrinterRef.
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        PrinterRef printerRef = (PrinterRef) item;
        printerDeviceViewHolder.nameView.setText(printerRef.name);
        printerDeviceViewHolder.addressView.setText(printerRef.address);
        // A new listener is set on every bind because a recycled row may now show a different
        // printer.
        printerDeviceViewHolder.itemView.setOnClickListener(new ActionClickListener2(printerDeviceViewHolder.adapter, 6, printerRef));
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params come from it.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_printer_device, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new PrinterDeviceViewHolder(this, inflate);
    }
}
