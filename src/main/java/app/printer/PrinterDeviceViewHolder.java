/*
 * Holds one printer row's name and address TextViews and a reference back to the adapter that
 * created it.
 */
package app.printer;

import android.view.View;
import android.widget.TextView;

import com.dorralin.pos.v2.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PrinterDeviceViewHolder extends ViewHolder {
    /** Stability marker of the class, read by the row's click listener. */
    public static final int stable = 0;

    /**
     * Read by the adapter's bind step when it builds the row's click listener.
     */
    public final PrinterDeviceAdapter adapter;
    public final TextView addressView;
    public final TextView nameView;

    public PrinterDeviceViewHolder(PrinterDeviceAdapter printerDeviceAdapter, View view) {
        super(view);
        this.adapter = printerDeviceAdapter;
        // Views are looked up once here so each bind only sets text, and a missing id fails here
        // rather than at bind time.
        View findViewById = view.findViewById(R.id.tvPrinterDeviceName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvPrinterDeviceAddr);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.addressView = (TextView) findViewById2;
    }
}
