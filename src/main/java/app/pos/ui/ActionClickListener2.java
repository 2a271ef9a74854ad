/*
 * Routes one View click to one of several actions chosen by the kind given at construction, with
 * target and payload holding the objects that action needs. Their expected types change with kind,
 * so a mismatch fails with a ClassCastException on the first click. Kinds 1 to 6 forward a list
 * item to a callback held by its adapter. Kinds 0, 8 and the default read a text field first, and
 * kind 7 starts a receipt print. Kind 8 asks before closing a shift, while the default sends the
 * close request at once.
 */
package app.pos.ui;

import android.content.Context;
import android.text.Editable;
import android.view.View;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Any value outside 0 to 8 takes the default branch, so the direct shift close is also what an
     * unknown kind does.
     */
    public final int kind;
    /**
     * The object that owns the callback, input field or view model for the chosen kind; each
     * branch casts it to the type it needs.
     */
    public final Object target;
    /**
     * The second object for the chosen kind, such as the clicked item, the print service or the
     * fragment that owns the input.
     */
    public final Object payload;

    public ActionClickListener2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Starts empty, so a null input or null text leaves the search query, or the dialog's
        // counted-cash prefix, as the empty string.
        String str = "";
        // Closing cash for the default branch; it stays 0 when the field is empty or not a whole
        // number, e.g. "12.5" or "abc".
        long coerceAtLeast = 0L;
        String str2 = null;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                TextInputEditText input = (TextInputEditText) obj2;
                MainActivity activity = (MainActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The input may be null here; the search then runs with the empty string instead
                // of failing.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        String value = text.toString();
                        if (value != null) {
                            str = value;
                        }
                    }
                }
                AuthViewModel authViewModel = activity.authViewModel;
                // If authViewModel was never assigned, the click throws instead of searching.
                if (authViewModel != null) {
                    authViewModel.search(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("authViewModel");
                    throw null;
                }
            case 1:
                CashierAdapter cashierAdapter = (CashierAdapter) obj2;
                CashierItem item = (CashierItem) obj;
                HistoryDiffCallback cashierDiffCallback = CashierAdapter.DIFF_CALLBACK;
                Intrinsics.checkNotNullParameter(cashierAdapter, "this$0");
                // Only the cashier item's id is passed to the adapter callback, not the item
                // itself.
                cashierAdapter.onItemClick.invoke(item.id);
                return;
            case 2:
                CategoryAdapter categoryAdapter = (CategoryAdapter) obj2;
                String category = (String) obj;
                int categoryStable = CategoryViewHolder.stable;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$cat");
                categoryAdapter.onCategoryClick.invoke(category);
                return;
            case 3:
                ProductAdapter productAdapter = (ProductAdapter) obj2;
                CatalogProduct product = (CatalogProduct) obj;
                int productStable = ProductViewHolder.stable;
                Intrinsics.checkNotNullParameter(productAdapter, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                productAdapter.onProductClick.invoke(product);
                return;
            case 4:
                DiscountAdapter discountAdapter = (DiscountAdapter) obj2;
                DiscountConfig discount = (DiscountConfig) obj;
                int discountStable = DiscountViewHolder.stable;
                Intrinsics.checkNotNullParameter(discountAdapter, "this$0");
                Intrinsics.checkNotNullParameter(discount, "$item");
                discountAdapter.listener.invoke(discount);
                return;
            case 5:
                QuickCashAdapter quickCashAdapter = (QuickCashAdapter) obj2;
                QuickCashItem quickCashItem = (QuickCashItem) obj;
                int quickCashStable = QuickCashViewHolder.stable;
                Intrinsics.checkNotNullParameter(quickCashAdapter, "this$0");
                Intrinsics.checkNotNullParameter(quickCashItem, "$item");
                Long l = quickCashItem.amount;
                quickCashAdapter.listener.invoke(l);
                return;
            case 6:
                PrinterDeviceAdapter printerDeviceAdapter = (PrinterDeviceAdapter) obj2;
                PrinterRef ref = (PrinterRef) obj;
                int printerStable = PrinterDeviceViewHolder.stable;
                Intrinsics.checkNotNullParameter(printerDeviceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(ref, "$ref");
                printerDeviceAdapter.onPrinterSelected.invoke(ref);
                return;
            case 7:
                ReceiptSheet receiptSheet = (ReceiptSheet) obj2;
                PrintService service = (PrintService) obj;
                ReceiptFragmentFactory receiptCompanion = ReceiptSheet.Companion;
                Intrinsics.checkNotNullParameter(receiptSheet, "this$0");
                Context ctx = receiptSheet.getContext();
                if (ctx != null) {
                    kotlin.jvm.functions.Function0 savedDeviceProvider = receiptSheet.getSavedDeviceProvider();
                    // The saved device string comes from an optional provider on the sheet; with
                    // no provider, null goes to parseDevice. A null result means no printer is
                    // chosen, so a short toast is shown and no print starts.
                    SelectedPrinter defaultPrinter = CompatUtils.parseDevice(savedDeviceProvider != null ? (String) savedDeviceProvider.invoke() : str2);
                    if (defaultPrinter == null) {
                        Toast.makeText(ctx, "Belum ada printer dipilih. Buka Pengaturan Printer.", 0).show();
                        return;
                    }
                    // Built once and then either run directly or handed to the permission request,
                    // so both paths print with the same service, printer and context.
                    StartPrintAction startPrintAction = new StartPrintAction(receiptSheet, service, defaultPrinter, ctx);
                    // Bluetooth classic and BLE printers go through the sheet's permission
                    // requester, which receives a handler wrapping the print action. If the sheet
                    // has no requester, or the printer uses another connection type, printing
                    // starts at once.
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
                // A sheet with no context, i.e. not attached, ignores the click.
                return;
            case 8:
                TextInputEditText cashInput = (TextInputEditText) obj2;
                ShiftFragment shiftFragment = (ShiftFragment) obj;
                int shiftStable = ShiftFragment.stable;
                Intrinsics.checkNotNullParameter(shiftFragment, "this$0");
                Editable text2 = cashInput.getText();
                String raw;
                String trimmed;
                Long parsed;
                long j;
                // Surrounding spaces are trimmed, so " 150000 " reads as 150000. Blank,
                // non-numeric or overflowing text gives 0.
                if (text2 != null && (raw = text2.toString()) != null && (trimmed = StringsKt.trim(raw).toString()) != null
                        && (parsed = StringsKt.toLongOrNull(trimmed)) != null) {
                    j = parsed;
                } else {
                    j = 0L;
                }
                // Only a positive count adds the counted-cash line ahead of the warning, formatted
                // with the fragment's currency format. Zero or negative amounts leave just the
                // warning that the shift recap will be locked.
                if (j > 0) {
                    str = "Uang kas dihitung: Rp " + shiftFragment.currencyFormat.format(j) + ".\n\n";
                }
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(shiftFragment.P());
                dialogBuilder.setTitle("Tutup shift sekarang?");
                dialogBuilder.setMessage(str + "Setelah ditutup, rekap penjualan shift ini dikunci.");
                // Cancel has no listener, so dismissing the dialog changes nothing.
                dialogBuilder.setNegativeButton("Batal", null);
                // The parsed amount, even 0 or negative, is captured here and acted on only when
                // the positive button is pressed.
                CloseShiftClickListener closeShiftClickListener = new CloseShiftClickListener(shiftFragment, j);
                dialogBuilder.setPositiveButton("Tutup Shift", closeShiftClickListener);
                dialogBuilder.create().show();
                return;
            default:
                // Unlike kind 8, this path closes the shift without a dialog, reading its own
                // closing-cash field with the same trim and parse rules.
                TextInputEditText closingInput = (TextInputEditText) obj2;
                ShiftSheetFragment shiftSheetFragment = (ShiftSheetFragment) obj;
                ShiftFragmentFactory shiftFragmentFactory = ShiftSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(shiftSheetFragment, "this$0");
                Editable text3 = closingInput.getText();
                if (text3 != null) {
                    String raw3 = text3.toString();
                    if (raw3 != null) {
                        String trimmed3 = StringsKt.trim(raw3).toString();
                        if (trimmed3 != null) {
                            Long parsed3 = StringsKt.toLongOrNull(trimmed3);
                            if (parsed3 != null) {
                                coerceAtLeast = parsed3;
                            }
                        }
                    }
                }
                ShiftViewModel viewModel = (ShiftViewModel) shiftSheetFragment.viewModelLazy.getValue();
                viewModel.getClass();
                // Launched in the view model's scope, so the request outlives this click and is
                // cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShiftCloseRequester(viewModel, coerceAtLeast, null));
                return;
        }
    }
}
