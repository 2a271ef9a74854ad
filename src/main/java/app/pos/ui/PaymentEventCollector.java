/*
 * Handles each PaymentEvent on the main screen. A processing event shows a progress dialog built
 * in code that the user cannot cancel. A completed event hides that dialog, opens the order and
 * clears the cart and the finish-sale state. If an order id was pending, it also removes that
 * order from the queue cache and refreshes the queue. A failed event hides progress and shows its
 * message, and any other event only hides progress. create saves the event in a field, and invoke
 * runs the body straight away on a new instance.
 */
package app.pos.ui;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.cart.ui.CartViewModel;

import checkout.ClearedState;
import checkout.CompletedEvent;
import checkout.FailedEvent;
import checkout.FinishSaleViewModel;
import checkout.PaymentEvent;
import checkout.ProcessingEvent;

import kotlin.jvm.internal.Intrinsics;

import com.dorralin.pos.MainActivity;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;


import queue.QueueViewModel;
import queue.RemoveOrderFromCache;

import androidx.appcompat.app.AlertDialog;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;


public final class PaymentEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * Set only by create and read once by invokeSuspend. A new instance is made for each event, so
     * events never share this field.
     */
    public Object event;

    public PaymentEventCollector(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentEventCollector paymentEventCollector = new PaymentEventCollector(activity, continuation);
        paymentEventCollector.event = obj;
        return paymentEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentEventCollector paymentEventCollector = (PaymentEventCollector) create((PaymentEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        paymentEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PaymentEvent paymentEvent = (PaymentEvent) this.event;
        if (paymentEvent instanceof ProcessingEvent) {
            MainActivity activity = this.activity;
            // No dialog is built for an activity that is finishing or destroyed, because a window
            // cannot be shown on it.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return Unit.INSTANCE;
            }
            Dialog dialog = activity.progressDialog;
            // Repeated processing events reuse the dialog already showing instead of stacking a
            // second one.
            if (dialog != null && dialog.isShowing()) {
                return Unit.INSTANCE;
            }
            // Converts dp to pixels. For example, at density 2.0 the padding is 48 px and the
            // spinner is 56 px square.
            float f = activity.getResources().getDisplayMetrics().density;
            int i = (int) (24 * f);
            LinearLayout linearLayout = new LinearLayout(activity);
            // 0 is horizontal orientation and 16 is centre-vertical gravity, so the spinner and
            // the text sit side by side.
            linearLayout.setOrientation(0);
            linearLayout.setGravity(16);
            linearLayout.setPadding(i, i, i, i);
            ProgressBar progressBar = new ProgressBar(activity);
            int i2 = (int) (28 * f);
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(i2, i2));
            linearLayout.addView(progressBar);
            TextView textView = new TextView(activity);
            textView.setText("Memproses pembayaran…");
            textView.setTextSize(15.0f);
            textView.setPadding(i, 0, 0, 0);
            linearLayout.addView(textView);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(linearLayout);
            // Back presses and outside taps cannot dismiss the dialog while payment runs. It is
            // closed through hideProgress.
            alertDialogBuilder.setCancelable(false);
            AlertDialog alertDialog = alertDialogBuilder.create();
            // The dialog is stored before it is shown, so the isShowing guard above and
            // hideProgress can find it later.
            activity.progressDialog = alertDialog;
            // Any exception from show is caught and not rethrown, so the collector keeps running.
            try {
                alertDialog.show();
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        } else if (paymentEvent instanceof CompletedEvent) {
            MainActivity.hideProgress(this.activity);
            String orderId = ((CompletedEvent) paymentEvent).orderId;
            this.activity.openOrder(orderId, false);
            CartViewModel cartViewModel = this.activity.cartViewModel;
            if (cartViewModel == null) {
                // An unset cartViewModel throws here before clear is reached.
                Intrinsics.throwUninitializedPropertyAccessException("cartViewModel");
                throw null;
            }
            cartViewModel.clear();
            FinishSaleViewModel finishSaleViewModel = this.activity.finishSaleViewModel;
            if (finishSaleViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("finishSaleViewModel");
                throw null;
            }
            finishSaleViewModel.state.uiState.setValue(ClearedState.INSTANCE);
            // The pending id is saved before orderId and orderCode are cleared, because only the
            // saved copy drives the queue cleanup below. If no order was pending, the queue is
            // left as it is.
            String pendingOrderId = this.activity.orderId;
            this.activity.orderId = null;
            this.activity.orderCode = null;
            if (pendingOrderId != null) {
                QueueViewModel queueViewModel = this.activity.queueViewModel;
                if (queueViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueViewModel");
                    throw null;
                }
                // Removal is launched in the queue view model's own scope and not awaited. Its
                // lifetime follows that view model, not this collector.
                BuildersKt.launch(ViewModelKt.getViewModelScope(queueViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveOrderFromCache(queueViewModel, pendingOrderId, null));
                QueueViewModel queueViewModel2 = this.activity.queueViewModel;
                if (queueViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueViewModel");
                    throw null;
                }
                queueViewModel2.refresh();
            }
        } else if (!(paymentEvent instanceof FailedEvent)) {
            MainActivity.hideProgress(this.activity);
        } else {
            MainActivity.hideProgress(this.activity);
            String message = ((FailedEvent) paymentEvent).message;
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, message, 0).show();
        }
        return Unit.INSTANCE;
    }
}
