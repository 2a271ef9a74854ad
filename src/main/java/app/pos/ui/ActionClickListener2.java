package app.pos.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import app.cart.CategoryAdapter;
import app.cart.CategoryViewHolder;
import app.cart.ProductAdapter;
import app.cart.ProductViewHolder;
import app.discount.DiscountAdapter;
import app.discount.DiscountViewHolder;
import app.payment.QuickCashAdapter;
import app.payment.QuickCashItem;
import app.payment.QuickCashViewHolder;
import app.pos.shift.CloseShiftClickListener;
import app.pos.shift.ShiftCloseRequester;
import app.pos.shift.ShiftFragment;
import app.pos.shift.ShiftFragmentFactory;
import app.pos.shift.ShiftSheetFragment;
import app.pos.shift.ShiftViewModel;
import app.printer.PermissionResultHandler;
import app.printer.PrintService;
import app.printer.PrinterDeviceAdapter;
import app.printer.PrinterDeviceViewHolder;
import app.printer2.ConnectionType;
import app.printer2.PrinterRef;
import app.printer2.SelectedPrinter;
import app.receipt.ReceiptFragmentFactory;
import app.receipt.ReceiptSheet;
import app.receipt.StartPrintAction;
import app.work.CompatUtils;
import cashier.CashierAdapter;
import cashier.CashierItem;
import com.dorralin.core.net.model.CatalogProduct;
import com.dorralin.core.net.model.DiscountConfig;
import com.dorralin.pos.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

/**
 * One listener class serves several screens. `kind` picks the branch and fixes the runtime types
 * of `target` and `payload`, so a mismatched pair fails with a ClassCastException at click time,
 * not at construction.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String str = "";
        long coerceAtLeast = 0L;
        String str2 = null;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                TextInputEditText input = (TextInputEditText) obj2;
                MainActivity activity = (MainActivity) obj;
                PathInterpolator pathInterpolator = MainActivity.EASE_OUT_INTERPOLATOR;
                w3.y_2.u(activity, "this$0");
                // If the input, its text or the string is null, the query stays as the empty
                // string and a search still runs.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        String value = text.toString();
                        if (value != null) {
                            str = value;
                        }
                    }
                }
                CatalogSearchViewModel catalogSearchViewModel = activity.authViewModel;
                if (catalogSearchViewModel != null) {
                    catalogSearchViewModel.search(str);
                    return;
                } else {
                    w3.y_2.n0("authViewModel");
                    throw null;
                }
            case 1:
                CashierAdapter cashierAdapter = (CashierAdapter) obj2;
                CashierItem item = (CashierItem) obj;
                HistoryDiffCallback cashierDiffCallback = CashierAdapter.DIFF_CALLBACK;
                w3.y_2.u(cashierAdapter, "this$0");
                cashierAdapter.onItemClick.invoke(item.id);
                return;
            case 2:
                CategoryAdapter categoryAdapter = (CategoryAdapter) obj2;
                String category = (String) obj;
                int categoryStable = CategoryViewHolder.stable;
                w3.y_2.u(categoryAdapter, "this$0");
                w3.y_2.u(category, "$cat");
                categoryAdapter.onCategoryClick.invoke(category);
                return;
            case 3:
                ProductAdapter productAdapter = (ProductAdapter) obj2;
                CatalogProduct product = (CatalogProduct) obj;
                int productStable = ProductViewHolder.stable;
                w3.y_2.u(productAdapter, "this$0");
                w3.y_2.u(product, "$product");
                productAdapter.onProductClick.invoke(product);
                return;
            case 4:
                DiscountAdapter discountAdapter = (DiscountAdapter) obj2;
                DiscountConfig discount = (DiscountConfig) obj;
                int discountStable = DiscountViewHolder.stable;
                w3.y_2.u(discountAdapter, "this$0");
                w3.y_2.u(discount, "$item");
                discountAdapter.listener.invoke(discount);
                return;
            case 5:
                QuickCashAdapter quickCashAdapter = (QuickCashAdapter) obj2;
                QuickCashItem quickCashItem = (QuickCashItem) obj;
                int quickCashStable = QuickCashViewHolder.stable;
                w3.y_2.u(quickCashAdapter, "this$0");
                w3.y_2.u(quickCashItem, "$item");
                Long l = quickCashItem.amount;
                quickCashAdapter.listener.invoke(l);
                return;
            case 6:
                PrinterDeviceAdapter printerDeviceAdapter = (PrinterDeviceAdapter) obj2;
                PrinterRef ref = (PrinterRef) obj;
                int printerStable = PrinterDeviceViewHolder.stable;
                w3.y_2.u(printerDeviceAdapter, "this$0");
                w3.y_2.u(ref, "$ref");
                printerDeviceAdapter.onPrinterSelected.invoke(ref);
                return;
            case 7:
                ReceiptSheet receiptSheet = (ReceiptSheet) obj2;
                PrintService service = (PrintService) obj;
                ReceiptFragmentFactory receiptCompanion = ReceiptSheet.Companion;
                w3.y_2.u(receiptSheet, "this$0");
                Context ctx = receiptSheet.getContext();
                // Without a context the click does nothing: no toast and no print.
                if (ctx != null) {
                    kotlin.jvm.functions.Function0 savedDeviceProvider = receiptSheet.getSavedDeviceProvider();
                    // With no savedDeviceProvider, null is parsed. A null result means no printer
                    // is chosen, so the user is told to pick one in printer settings and nothing
                    // is printed.
                    SelectedPrinter defaultPrinter = CompatUtils.parseDevice(savedDeviceProvider != null ? (String) savedDeviceProvider.invoke() : str2);
                    if (defaultPrinter == null) {
                        Toast.makeText(ctx, "Belum ada printer dipilih. Buka Pengaturan Printer.", 0).show();
                        return;
                    }
                    StartPrintAction startPrintAction = new StartPrintAction(receiptSheet, service, defaultPrinter, ctx);
                    // Bluetooth printers (BT and BLE) print only through the
                    // PermissionResultHandler given to permissionRequester. Other types, or a
                    // missing requester, print at once.
                    if (defaultPrinter.type == ConnectionType.BT || defaultPrinter.type == ConnectionType.BLE) {
                        kotlin.jvm.functions.Function1 permissionRequester = receiptSheet.getPermissionRequester();
                        if (permissionRequester != null) {
                            permissionRequester.invoke(new PermissionResultHandler(startPrintAction, 1, ctx));
                            return;
                        }
                    }
                    startPrintAction.invoke();
                    return;
                }
                return;
            case 8:
                TextInputEditText cashInput = (TextInputEditText) obj2;
                ShiftFragment shiftFragment = (ShiftFragment) obj;
                int shiftStable = ShiftFragment.stable;
                w3.y_2.u(shiftFragment, "this$0");
                Editable text2 = cashInput.getText();
                String raw;
                String trimmed;
                Long parsed;
                long j;
                // A null at any step (no text, no string, no parsed value) makes the counted cash
                // 0.
                if (text2 != null && (raw = text2.toString()) != null && (trimmed = f8.m_2.N0(raw).toString()) != null
                        && (parsed = f8.k_2.i0(trimmed)) != null) {
                    j = parsed;
                } else {
                    j = 0L;
                }
                // Only a positive amount adds the counted-cash line. For 0 or less, the message is
                // just the lock warning.
                if (j > 0) {
                    str = "Uang kas dihitung: Rp " + shiftFragment.currencyFormat.format(j) + ".\n\n";
                }
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(shiftFragment.P());
                dialogBuilder.setTitle("Tutup shift sekarang?");
                dialogBuilder.setMessage(str + "Setelah ditutup, rekap penjualan shift ini dikunci.");
                dialogBuilder.setNegativeButton("Batal", null);
                // The amount, which may be 0, is used only when the user confirms with "Tutup
                // Shift". The cancel button has no listener.
                CloseShiftClickListener closeShiftClickListener = new CloseShiftClickListener(shiftFragment, j);
                dialogBuilder.setPositiveButton("Tutup Shift", closeShiftClickListener);
                dialogBuilder.create().show();
                return;
            default:
                // This branch closes without a confirmation dialog. The amount follows the same
                // null-to-0 rule as kind 8.
                TextInputEditText closingInput = (TextInputEditText) obj2;
                ShiftSheetFragment shiftSheetFragment = (ShiftSheetFragment) obj;
                ShiftFragmentFactory shiftFragmentFactory = ShiftSheetFragment.Companion;
                w3.y_2.u(shiftSheetFragment, "this$0");
                Editable text3 = closingInput.getText();
                if (text3 != null) {
                    String raw3 = text3.toString();
                    if (raw3 != null) {
                        String trimmed3 = f8.m_2.N0(raw3).toString();
                        if (trimmed3 != null) {
                            Long parsed3 = f8.k_2.i0(trimmed3);
                            if (parsed3 != null) {
                                coerceAtLeast = parsed3;
                            }
                        }
                    }
                }
                ShiftViewModel viewModel = (ShiftViewModel) shiftSheetFragment.viewModelLazy.getValue();
                // A null view model throws here, before any close request is launched.
                viewModel.getClass();
                x3.b_2.m0(b6.r_2.g(viewModel), null, 0, new ShiftCloseRequester(viewModel, coerceAtLeast, null), 3);
                return;
        }
    }
}
