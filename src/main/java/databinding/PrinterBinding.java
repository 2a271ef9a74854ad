package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/** View binding of sheet_printer (the printer settings sheet). */
public final class PrinterBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final MaterialButton btnTabBt;
    @NonNull
    public final MaterialButton btnTabBle;
    @NonNull
    public final MaterialButton btnTabUsb;
    @NonNull
    public final MaterialButton btnScan;
    @NonNull
    public final ProgressBar printerScanProgress;
    @NonNull
    public final TextView tvPrinterScanEmpty;
    @NonNull
    public final RecyclerView rvPrinterDevices;
    @NonNull
    public final TextView tvSelectedPrinter;
    @NonNull
    public final MaterialButton btnTestPrint;
    @NonNull
    public final MaterialButton btnConnect;
    @NonNull
    public final MaterialButton btnPaperDefault;
    @NonNull
    public final MaterialButton btnPaper58;
    @NonNull
    public final MaterialButton btnPaper80;
    @NonNull
    public final MaterialSwitch firstOptionSwitch;
    @NonNull
    public final MaterialSwitch secondOptionSwitch;

    private PrinterBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton btnTabBt,
            @NonNull MaterialButton btnTabBle,
            @NonNull MaterialButton btnTabUsb,
            @NonNull MaterialButton btnScan,
            @NonNull ProgressBar printerScanProgress,
            @NonNull TextView tvPrinterScanEmpty,
            @NonNull RecyclerView rvPrinterDevices,
            @NonNull TextView tvSelectedPrinter,
            @NonNull MaterialButton btnTestPrint,
            @NonNull MaterialButton btnConnect,
            @NonNull MaterialButton btnPaperDefault,
            @NonNull MaterialButton btnPaper58,
            @NonNull MaterialButton btnPaper80,
            @NonNull MaterialSwitch firstOptionSwitch,
            @NonNull MaterialSwitch secondOptionSwitch) {
        this.rootView = rootView;
        this.btnTabBt = btnTabBt;
        this.btnTabBle = btnTabBle;
        this.btnTabUsb = btnTabUsb;
        this.btnScan = btnScan;
        this.printerScanProgress = printerScanProgress;
        this.tvPrinterScanEmpty = tvPrinterScanEmpty;
        this.rvPrinterDevices = rvPrinterDevices;
        this.tvSelectedPrinter = tvSelectedPrinter;
        this.btnTestPrint = btnTestPrint;
        this.btnConnect = btnConnect;
        this.btnPaperDefault = btnPaperDefault;
        this.btnPaper58 = btnPaper58;
        this.btnPaper80 = btnPaper80;
        this.firstOptionSwitch = firstOptionSwitch;
        this.secondOptionSwitch = secondOptionSwitch;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_printer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnTabBt;
            MaterialButton btnTabBt = ViewBindings.findChildViewById(rootView, id);
            if (btnTabBt == null) {
                break missingId;
            }
            id = R.id.btnTabBle;
            MaterialButton btnTabBle = ViewBindings.findChildViewById(rootView, id);
            if (btnTabBle == null) {
                break missingId;
            }
            id = R.id.btnTabUsb;
            MaterialButton btnTabUsb = ViewBindings.findChildViewById(rootView, id);
            if (btnTabUsb == null) {
                break missingId;
            }
            id = R.id.btnScan;
            MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }
            id = R.id.printerScanProgress;
            ProgressBar printerScanProgress = ViewBindings.findChildViewById(rootView, id);
            if (printerScanProgress == null) {
                break missingId;
            }
            id = R.id.tvPrinterScanEmpty;
            TextView tvPrinterScanEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvPrinterScanEmpty == null) {
                break missingId;
            }
            id = R.id.rvPrinterDevices;
            RecyclerView rvPrinterDevices = ViewBindings.findChildViewById(rootView, id);
            if (rvPrinterDevices == null) {
                break missingId;
            }
            id = R.id.tvSelectedPrinter;
            TextView tvSelectedPrinter = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedPrinter == null) {
                break missingId;
            }
            id = R.id.btnTestPrint;
            MaterialButton btnTestPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnTestPrint == null) {
                break missingId;
            }
            id = R.id.btnConnect;
            MaterialButton btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }
            id = R.id.btnPaperDefault;
            MaterialButton btnPaperDefault = ViewBindings.findChildViewById(rootView, id);
            if (btnPaperDefault == null) {
                break missingId;
            }
            id = R.id.btnPaper58;
            MaterialButton btnPaper58 = ViewBindings.findChildViewById(rootView, id);
            if (btnPaper58 == null) {
                break missingId;
            }
            id = R.id.btnPaper80;
            MaterialButton btnPaper80 = ViewBindings.findChildViewById(rootView, id);
            if (btnPaper80 == null) {
                break missingId;
            }
            id = R.id.firstOptionSwitch;
            MaterialSwitch firstOptionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionSwitch == null) {
                break missingId;
            }
            id = R.id.secondOptionSwitch;
            MaterialSwitch secondOptionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionSwitch == null) {
                break missingId;
            }
            return new PrinterBinding((NestedScrollView) rootView, btnTabBt, btnTabBle, btnTabUsb, btnScan, printerScanProgress, tvPrinterScanEmpty, rvPrinterDevices, tvSelectedPrinter, btnTestPrint, btnConnect, btnPaperDefault, btnPaper58, btnPaper80, firstOptionSwitch, secondOptionSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
