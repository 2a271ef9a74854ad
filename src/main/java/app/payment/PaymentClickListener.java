/*
 * Click handler for the payment sheet whose kind, fixed at construction, picks the action. The
 * actions are keypad input for the cash amount, confirming cash or transfer payment, copying the
 * bank account number, taking proof photos behind a camera-permission check, starting a QR
 * payment, and switching the payment method. Each branch works through the PaymentSheetFragment it
 * holds, mostly via its cart and payment view models and the host activity.
 */
package app.payment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.cart.BankTransfer;
import app.cart.CatalogRepository;
import app.pos.ui.PosHost;
import app.util.AppUtils;

import com.dorralin.core.cart.Totals;
import com.dorralin.pos.MainActivity;

public final class PaymentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 19 have their own cases, and any other value
     * selects QRIS.
     */
    public final int kind;
    public final PaymentSheetFragment fragment;

    public PaymentClickListener(PaymentSheetFragment paymentSheetFragment, int i) {
        this.kind = i;
        this.fragment = paymentSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PaymentSheetFragment paymentSheetFragment = this.fragment;
        switch (kind) {
            case 0:
                // Kinds 0 to 2 and 4 to 12 forward keypad tokens to inputDigit. Kind 0 sends "0",
                // kind 1 sends "000" and kind 2 sends "del", while kinds 4 through 12 send digits
                // 1 through 9 (kind n gives n - 3).
                paymentSheetFragment.getCartViewModel().inputDigit("0");
                return;
            case 1:
                paymentSheetFragment.getCartViewModel().inputDigit("000");
                return;
            case 2:
                paymentSheetFragment.getCartViewModel().inputDigit("del");
                return;
            case 3:
                CashEntryViewModel cartViewModel = paymentSheetFragment.getCartViewModel();
                // Cash is accepted only when totals exist and the entered amount reaches the
                // total. For example, 50000 entered against a 48500 total proceeds, while 45000
                // does nothing.
                long entered = ((Number) cartViewModel.amountState.getValue()).longValue();
                Totals totals = cartViewModel.totals;
                if (totals != null && entered >= totals.total) {
                    // The amount handed to processPayment comes from cashViewModel.amountState,
                    // not from the value checked above. The totals are re-read and null-checked
                    // before use.
                    long amount = ((Number) paymentSheetFragment.getCartViewModel().cashViewModel.amountState.getValue()).longValue();
                    Totals totals2 = paymentSheetFragment.getCartViewModel().totals;
                    if (totals2 != null) {
                        PaymentHost hostActivity = paymentSheetFragment.getHostActivity();
                        if (hostActivity != null) {
                            ((MainActivity) hostActivity).processPayment("tunai", amount, totals2, null);
                            paymentSheetFragment.onCashPaid();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                paymentSheetFragment.getCartViewModel().inputDigit("1");
                return;
            case 5:
                paymentSheetFragment.getCartViewModel().inputDigit("2");
                return;
            case 6:
                paymentSheetFragment.getCartViewModel().inputDigit("3");
                return;
            case 7:
                paymentSheetFragment.getCartViewModel().inputDigit("4");
                return;
            case 8:
                paymentSheetFragment.getCartViewModel().inputDigit("5");
                return;
            case 9:
                paymentSheetFragment.getCartViewModel().inputDigit("6");
                return;
            case 10:
                paymentSheetFragment.getCartViewModel().inputDigit("7");
                return;
            case 11:
                paymentSheetFragment.getCartViewModel().inputDigit("8");
                return;
            case 12:
                paymentSheetFragment.getCartViewModel().inputDigit("9");
                return;
            case 13:
                Activity activity = paymentSheetFragment.getActivity();
                // An activity that does not implement PosHost is treated as absent, so the branch
                // returns quietly.
                if (activity instanceof PosHost) {
                } else {
                    activity = null;
                }
                PosHost posHost = (PosHost) activity;
                if (posHost == null) {
                    return;
                }
                CatalogRepository catalogRepository = ((MainActivity) posHost).catalogRepository;
                // An unset catalogRepository raises an uninitialized-property exception rather
                // than a NullPointerException.
                if (catalogRepository == null) {
                    AppUtils.throwUninitializedPropertyAccessException("catalogRepository");
                    throw null;
                }
                BankTransfer bankTransfer = catalogRepository.getBankAccount();
                // With no bank account the tap does nothing. Otherwise the account number goes to
                // the clipboard when the clipboard service is available, and the short toast is
                // shown either way.
                if (bankTransfer != null) {
                    Object systemService = paymentSheetFragment.requireContext().getSystemService("clipboard");
                    ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("rekening", bankTransfer.accountNumber));
                    }
                    Toast.makeText(paymentSheetFragment.requireContext(), "Nomor rekening disalin", 0).show();
                    return;
                }
                return;
            case 14:
                ProvideDependencyLambda proofAction = new ProvideDependencyLambda(paymentSheetFragment, 2);
                // A result of 0 means the camera permission is already granted, so the proof
                // action runs right away.
                if (ContextCompat.checkSelfPermission(paymentSheetFragment.requireContext(), "android.permission.CAMERA") == 0) {
                    proofAction.invoke();
                    return;
                }
                // Run the action once the camera permission is granted
                paymentSheetFragment.proofPicker = proofAction;
                paymentSheetFragment.permissionLauncher.launch("android.permission.CAMERA");
                return;
            case 15:
                Totals totals3 = paymentSheetFragment.getCartViewModel().totals;
                if (totals3 != null) {
                    PaymentHost hostActivity2 = paymentSheetFragment.getHostActivity();
                    if (hostActivity2 != null) {
                        // A transfer is submitted for exactly the cart total, with
                        // selectedProofPath passed along as the proof value.
                        long total = totals3.total;
                        String str = paymentSheetFragment.selectedProofPath;
                        ((MainActivity) hostActivity2).processPayment("transfer", total, totals3, str);
                        paymentSheetFragment.onTransferPaid();
                        return;
                    }
                    return;
                }
                return;
            case 16:
                paymentSheetFragment.getPaymentViewModel().startPayment();
                return;
            case 17:
                // Uses the same camera-gated flow as kind 14, but builds the action with kind 1
                // instead of 2.
                ProvideDependencyLambda proofAction2 = new ProvideDependencyLambda(paymentSheetFragment, 1);
                if (ContextCompat.checkSelfPermission(paymentSheetFragment.requireContext(), "android.permission.CAMERA") == 0) {
                    proofAction2.invoke();
                    return;
                }
                paymentSheetFragment.proofPicker = proofAction2;
                paymentSheetFragment.permissionLauncher.launch("android.permission.CAMERA");
                return;
            case 18:
                // Kinds 18 and 19 and the default switch the sheet to cash, transfer and QRIS
                // respectively.
                paymentSheetFragment.selectPaymentMethod(PaymentMethod.TUNAI);
                return;
            case 19:
                paymentSheetFragment.selectPaymentMethod(PaymentMethod.TRANSFER);
                return;
            default:
                paymentSheetFragment.selectPaymentMethod(PaymentMethod.QRIS);
                return;
        }
    }
}
