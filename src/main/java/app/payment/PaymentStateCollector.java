/*
 * Renders payment sheet state from three different flows through one collector, with the flow
 * chosen by kind at construction: kind 0 draws QRIS payment results into the QRIS pane, kind 1
 * draws the entered cash amount, the change row and the pay button, and any other kind passes a
 * list to the fragment's quick cash adapter. Every branch writes into views reached through the
 * PaymentSheetFragment, and kind 1 also reads the fragment's CashViewModel, whose totals must be
 * set before change or an enabled pay button can appear. emit finishes each value synchronously
 * and returns Unit.
 */
package app.payment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.pos.ui.CreatingState;
import app.pos.ui.DynamicQr;
import app.pos.ui.Idle;
import app.pos.ui.ManualFallback;
import app.pos.ui.Paid;
import app.pos.ui.PaymentResult;
import app.pos.ui.PollFailed;
import app.pos.ui.StaticQr;
import app.util.AppUtils;

import com.dorralin.core.cart.Totals;
import com.dorralin.pos.v2.R;
import com.google.android.material.button.MaterialButton;

import app.format.CurrencyFormat;
import app.databinding.PaneQrisBinding;
import app.databinding.PaymentSheetBinding;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PaymentStateCollector implements FlowCollector {
    /**
     * Fixed at construction, so every value emitted to this instance goes down the same branch of
     * emit.
     */
    public final int kind;
    public final PaymentSheetFragment fragment;

    public PaymentStateCollector(PaymentSheetFragment paymentSheetFragment, int i) {
        this.kind = i;
        this.fragment = paymentSheetFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Long change;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // These are resource ids, not colors; in the cash branch dangerRes is switched to the
        // success color when the customer is not short.
        int onSurfaceRes = R.color.md_color_on_surface;
        PaymentSheetFragment paymentSheetFragment = this.fragment;
        int dangerRes = R.color.dorralin_danger;
        // 0: QRIS payment state, 1: entered cash amount, otherwise: quick cash suggestions
        switch (kind) {
            case 0:
                // If the QRIS pane binding is null or the fragment has no context, the value is
                // dropped and the pane keeps its previous look.
                PaymentResult paymentResult = (PaymentResult) value;
                PaneQrisBinding paneQrisBinding = paymentSheetFragment._qrisBinding;
                if (paneQrisBinding != null) {
                    Context context = paymentSheetFragment.getContext();
                    if (context != null) {
                        // Colors are resolved from the context on every emission, once each,
                        // before the state is chosen.
                        int textColor = context.getColor(onSurfaceRes);
                        int dangerColor = context.getColor(dangerRes);
                        int paidColor = context.getColor(R.color.dorralin_lime_strong);
                        boolean isIdle = paymentResult instanceof Idle;
                        FrameLayout frameLayout = (FrameLayout) paneQrisBinding.codeContainer;
                        ProgressBar progressBar = (ProgressBar) paneQrisBinding.progress;
                        MaterialButton manualButton = (MaterialButton) paneQrisBinding.manualButton;
                        TextView textView = (TextView) paneQrisBinding.statusText;
                        MaterialButton createButton = (MaterialButton) paneQrisBinding.createButton;
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE. Idle shows only the
                        // spinner and a preparing message, hiding the create button, the code area
                        // and the manual button.
                        if (isIdle) {
                            Intrinsics.checkNotNullExpressionValue(createButton, "btnQrisCreate");
                            createButton.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "qrisProgress");
                            progressBar.setVisibility(0);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "qrisCodeContainer");
                            frameLayout.setVisibility(8);
                            textView.setText("Menyiapkan QRIS…");
                            textView.setTextColor(textColor);
                            Intrinsics.checkNotNullExpressionValue(manualButton, "btnQrisManual");
                            manualButton.setVisibility(8);
                            manualButton.setEnabled(true);
                            break;
                        } else if (paymentResult instanceof CreatingState) {
                            createButton.setEnabled(false);
                            createButton.setText("Membuat QRIS…");
                            createButton.setVisibility(0);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "qrisProgress");
                            progressBar.setVisibility(0);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "qrisCodeContainer");
                            frameLayout.setVisibility(8);
                            textView.setText("Membuat kode QRIS…");
                            textView.setTextColor(textColor);
                            Intrinsics.checkNotNullExpressionValue(manualButton, "btnQrisManual");
                            manualButton.setVisibility(8);
                            break;
                        } else if (paymentResult instanceof DynamicQr) {
                            Intrinsics.checkNotNullExpressionValue(createButton, "btnQrisCreate");
                            createButton.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "qrisProgress");
                            progressBar.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "qrisCodeContainer");
                            frameLayout.setVisibility(0);
                            DynamicQr dynamicQr = (DynamicQr) paymentResult;
                            paymentSheetFragment.showQrisCode(dynamicQr.qrString, dynamicQr.qrUrl);
                            textView.setText("Menunggu pembayaran…");
                            textView.setTextColor(textColor);
                            Intrinsics.checkNotNullExpressionValue(manualButton, "btnQrisManual");
                            manualButton.setVisibility(8);
                            manualButton.setEnabled(true);
                            break;
                        } else if (paymentResult instanceof StaticQr) {
                            Intrinsics.checkNotNullExpressionValue(createButton, "btnQrisCreate");
                            createButton.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "qrisProgress");
                            progressBar.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "qrisCodeContainer");
                            frameLayout.setVisibility(0);
                            StaticQr staticQr = (StaticQr) paymentResult;
                            paymentSheetFragment.showQrisCode(staticQr.qrString, staticQr.qrUrl);
                            textView.setText("Pelanggan scan & bayar. Lalu foto bukti pembayaran.");
                            textView.setTextColor(textColor);
                            Intrinsics.checkNotNullExpressionValue(manualButton, "btnQrisManual");
                            manualButton.setVisibility(0);
                            manualButton.setEnabled(true);
                            manualButton.setText("Foto bukti & selesai");
                            break;
                        } else if (paymentResult instanceof PollFailed) {
                            Intrinsics.checkNotNullExpressionValue(createButton, "btnQrisCreate");
                            createButton.setVisibility(0);
                            createButton.setEnabled(true);
                            createButton.setText("Buat ulang QRIS");
                            Intrinsics.checkNotNullExpressionValue(progressBar, "qrisProgress");
                            progressBar.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "qrisCodeContainer");
                            frameLayout.setVisibility(8);
                            textView.setText("Pembayaran " + ((PollFailed) paymentResult).statusLabel + ". Buat ulang QRIS.");
                            textView.setTextColor(dangerColor);
                            Intrinsics.checkNotNullExpressionValue(manualButton, "btnQrisManual");
                            manualButton.setVisibility(8);
                            break;
                        } else if (paymentResult instanceof Paid) {
                            Intrinsics.checkNotNullExpressionValue(createButton, "btnQrisCreate");
                            createButton.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(progressBar, "qrisProgress");
                            progressBar.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "qrisCodeContainer");
                            frameLayout.setVisibility(0);
                            textView.setText("Lunas");
                            textView.setTextColor(paidColor);
                            createButton.setEnabled(false);
                            manualButton.setEnabled(false);
                            manualButton.setVisibility(8);
                            BuildersKt.launch(AppUtils.getLifecycleCoroutineScope(paymentSheetFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedRefreshCoroutine(paymentSheetFragment, (Continuation) null));
                            break;
                        } else if (paymentResult instanceof ManualFallback) {
                            Intrinsics.checkNotNullExpressionValue(createButton, "btnQrisCreate");
                            createButton.setVisibility(0);
                            createButton.setEnabled(true);
                            createButton.setText("Coba lagi");
                            Intrinsics.checkNotNullExpressionValue(progressBar, "qrisProgress");
                            progressBar.setVisibility(8);
                            Intrinsics.checkNotNullExpressionValue(frameLayout, "qrisCodeContainer");
                            frameLayout.setVisibility(8);
                            textView.setText(((ManualFallback) paymentResult).message);
                            textView.setTextColor(dangerColor);
                            Intrinsics.checkNotNullExpressionValue(manualButton, "btnQrisManual");
                            manualButton.setVisibility(8);
                            break;
                        }
                    }
                }
                // A PaymentResult of any other type matches no branch and changes nothing.
                break;
            // The emitted value only sets the amount text; change and the pay button are computed
            // from the view model's current amount and totals instead.
            case 1:
                long amount = ((Number) value).longValue();
                PaymentSheetBinding binding = paymentSheetFragment.paymentBinding;
                // Unlike kind 0, a null sheet binding here throws rather than skipping the update,
                // so this flow must only emit while the view exists.
                Intrinsics.checkNotNull(binding);
                binding.amountText.setText(CurrencyFormat.format(amount));
                CashViewModel cashViewModel = paymentSheetFragment.getCartViewModel();
                long entered = ((Number) cashViewModel.amountState.getValue()).longValue();
                Totals totals = cashViewModel.totals;
                int rowVisibility = 8;
                // Change is entered minus total and is only computed once totals exist and
                // something has been entered, e.g. with a total of 45000, entering 50000 gives
                // 5000 and entering 40000 gives -5000.
                if (totals == null || entered == 0) {
                    change = null;
                } else {
                    change = Long.valueOf(entered - totals.total);
                }
                PaymentSheetBinding rowBinding = paymentSheetFragment.paymentBinding;
                Intrinsics.checkNotNull(rowBinding);
                View changeRow = rowBinding.changeRow;
                Intrinsics.checkNotNullExpressionValue(changeRow, "rowKembalian");
                if (change != null) {
                    rowVisibility = 0;
                }
                // The change row is GONE whenever change is null, so an empty entry hides it even
                // after totals are known.
                changeRow.setVisibility(rowVisibility);
                if (change != null) {
                    long changeAmount = change.longValue();
                    // A negative change is labelled as short in the danger color; zero or more,
                    // e.g. entering exactly the total, is labelled as change in the success color.
                    boolean isShort = changeAmount < 0;
                    PaymentSheetBinding labelBinding = paymentSheetFragment.paymentBinding;
                    Intrinsics.checkNotNull(labelBinding);
                    labelBinding.changeLabel.setText(isShort ? "Kurang" : "Kembalian");
                    PaymentSheetBinding valueBinding = paymentSheetFragment.paymentBinding;
                    Intrinsics.checkNotNull(valueBinding);
                    // The signed value is formatted, so a shortfall reaches CurrencyFormat as a
                    // negative number.
                    valueBinding.changeValue.setText(CurrencyFormat.format(changeAmount));
                    if (!isShort) {
                        dangerRes = R.color.dorralin_success;
                    }
                    // The same color is applied to both the value and the label below.
                    int changeColor = paymentSheetFragment.getResources().getColor(dangerRes);
                    PaymentSheetBinding valueColorBinding = paymentSheetFragment.paymentBinding;
                    Intrinsics.checkNotNull(valueColorBinding);
                    valueColorBinding.changeValue.setTextColor(changeColor);
                    PaymentSheetBinding labelColorBinding = paymentSheetFragment.paymentBinding;
                    Intrinsics.checkNotNull(labelColorBinding);
                    labelColorBinding.changeLabel.setTextColor(changeColor);
                }
                PaymentSheetBinding payBinding = paymentSheetFragment.paymentBinding;
                Intrinsics.checkNotNull(payBinding);
                CashViewModel payViewModel = paymentSheetFragment.getCartViewModel();
                long enteredAmount = ((Number) payViewModel.amountState.getValue()).longValue();
                Totals payTotals = payViewModel.totals;
                // Pay is enabled only when totals are known and the entered amount covers the
                // total; no nonzero entry is required, so a total of 0 enables pay with 0 entered.
                payBinding.payButton.setEnabled(payTotals != null ? enteredAmount >= payTotals.total : false);
                break;
            // Any other kind treats the value as the quick cash list and hands it to the
            // fragment's adapter through submitList.
            default:
                List list = (List) value;
                paymentSheetFragment.quickCashAdapter.submitList(list);
                break;
        }
        return unit;
    }
}
