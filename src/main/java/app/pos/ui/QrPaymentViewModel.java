/*
 * Drives the QRIS step of a sale. Callers set amount, qrCode and qrMode, then call startPayment,
 * which either renders a StaticQr built locally from a valid static code or, after checking the
 * stored token and the connectivity monitor, sets CreatingState and launches QrisChargeCoroutine
 * with this view model. cancelPayment and reset stop any stored job, and reset also clears the
 * flags and returns the state to Idle. getStateFlow and getQrState both return the same read-only
 * flow.
 */
package app.pos.ui;

import androidx.lifecycle.ViewModel;

import com.dorralin.core.net.ApiService;

import app.settings.ConfigStore;
import app.sync.NetworkMonitor;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/**
 * QRIS payment state: a static QR with the amount filled in, or a live charge.
 */
public final class QrPaymentViewModel extends ViewModel {
    public final NetworkMonitor connectivity;
    public final kotlinx.coroutines.flow.MutableStateFlow uiStateFlow;
    public final kotlinx.coroutines.flow.StateFlow uiState;
    /**
     * cancelPayment cancels whatever job is stored here and then nulls the field.
     */
    public kotlinx.coroutines.Job paymentJob;
    /**
     * Set true when a live charge is launched; while it is true, startPayment returns at once, and
     * reset clears it.
     */
    public boolean inFlight;
    public boolean locked;
    public String decodedQr;
    public String qrCode;
    public long amount;
    public String qrMode;
    public final ApiService api;
    public final ConfigStore secureStore;

    public QrPaymentViewModel(ApiService api, ConfigStore secureStore, NetworkMonitor connectivity) {
        this.api = api;
        this.secureStore = secureStore;
        this.connectivity = connectivity;
        uiStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Idle.INSTANCE);
        uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(uiStateFlow);
    }

    /**
     * Maps the three failure statuses to the shown words and lower-cases every other status with
     * the root locale, e.g. "PAID" becomes "paid".
     */
    public static final String localizeStatus(QrPaymentViewModel viewModel, String status) {
        switch(status) {
            case "FAILED": return "gagal";
            case "CANCELED": return "dibatalkan";
            case "EXPIRED": return "kedaluwarsa";
            default: {
                String lower = status.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
                return lower;
            }
        }
    }

    @Override
    public final void onCleared() {
        // Clearing the view model also stops any charge still running.
        cancelPayment();
    }

    public final void cancelPayment() {
        kotlinx.coroutines.Job job = paymentJob;
        if (job != null) {
            job.cancel(null);
        }
        paymentJob = null;
    }

    public final void startPayment() {
        // No new payment while a charge is being created, while locked, or for an amount of zero
        // or less; e.g. amount 0 leaves the state unchanged.
        if (inFlight || locked || amount <= 0) return;
        String staticQr = qrCode;
        // A valid static QRIS gets the amount embedded locally; otherwise a live charge is requested.
        if (!Intrinsics.areEqual(qrMode, "dynamic") && staticQr != null && !StringsKt.isBlank(staticQr) && AppUtils.isValidQris(staticQr)) {
            try {
                // Any exception while embedding the amount becomes a ManualFallback instead of
                // reaching the caller; in both branches inFlight stays false because nothing
                // remote is pending.
                String withAmount = AppUtils.buildQrisWithAmount(staticQr,amount);
                // Dropped so no value from an earlier charge sits alongside the static QR.
                decodedQr = null;
                uiStateFlow.setValue(new StaticQr(null, withAmount));
            } catch (Exception e) {
                uiStateFlow.setValue(new ManualFallback("QR statis tidak valid. Hubungi pemilik."));
            }
            return;
        }
        // A live charge needs both a stored token and a started connectivity monitor; otherwise
        // the user is sent to manual payment and nothing is launched.
        if (secureStore.getToken() == null || !connectivity.getStarted()) {
            uiStateFlow.setValue(new ManualFallback("QRIS belum siap. Cek koneksi atau aktifkan QRIS."));
            return;
        }
        // Set before the launch so a second tap during the request is stopped by the guard at the
        // top.
        inFlight = true;
        uiStateFlow.setValue(CreatingState.INSTANCE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QrisChargeCoroutine(this, null));
    }

    /** The localized status of this view model's charge (see the static form). */
    public final String localizeStatus(String status) {
        return localizeStatus(this, status);
    }

    /** The QRIS state the payment sheet renders. */
    public final kotlinx.coroutines.flow.StateFlow getStateFlow() {
        return uiState;
    }

    public final kotlinx.coroutines.flow.StateFlow getQrState() {
        return uiState;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setQrMode(String qrMode) {
        this.qrMode = qrMode;
    }

    /**
     * Starts a new payment from Idle when the sheet opens: any job is cancelled and the flags and
     * the charge's order id of an earlier sale are dropped.
     */
    public final void reset() {
        cancelPayment();
        inFlight = false;
        locked = false;
        decodedQr = null;
        uiStateFlow.setValue(Idle.INSTANCE);
    }
}
