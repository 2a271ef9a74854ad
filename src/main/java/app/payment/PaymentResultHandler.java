/*
 * Activity-result callback for the payment sheet, with kind choosing one of three handlers: the
 * photo result for the QR payment proof, the photo result for the transfer proof, and the camera
 * permission result. Both photo handlers take the pending file path off the fragment, turn a
 * successful capture into a JPEG string, and delete the temporary file whatever the outcome. The
 * permission handler runs or drops the action stored in proofPicker.
 */
package app.payment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.databinding.PaymentSheetBinding;
import app.pos.ui.QrPaymentViewModel;
import app.pos.ui.QrUiState;
import app.util.AppUtils;
import kotlin.ResultKt;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class PaymentResultHandler implements ActivityResultCallback {
    public final int kind;
    public final PaymentSheetFragment fragment;

    public PaymentResultHandler(PaymentSheetFragment paymentSheetFragment, int i) {
        this.kind = i;
        this.fragment = paymentSheetFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        String encoded;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                PaymentSheetFragment paymentSheetFragment = this.fragment;
                String str = paymentSheetFragment.pendingProofPath;
                // The path is cleared before any work so a later result cannot reuse it.
                paymentSheetFragment.pendingProofPath = null;
                if (!AppUtils.areEqual(bool, Boolean.TRUE) || str == null) {
                    encoded = null;
                } else {
                    QrPaymentViewModel paymentViewModel = this.fragment.getPaymentViewModel();
                    // The photo is decoded with a 1600 limit and re-encoded as JPEG at quality 85.
                    // The bitmap is recycled right after because only the string is kept.
                    Bitmap decodeSampledBitmap = AppUtils.decodeSampledBitmap(1600, str);
                    if (decodeSampledBitmap != null) {
                        encoded = AppUtils.encodeJpegToString(decodeSampledBitmap, 85);
                        decodeSampledBitmap.recycle();
                    } else {
                        encoded = null;
                    }
                    // The locked flag lets only the first proof cancel the payment and publish a
                    // new state carrying the amount, the decoded QR and the proof.
                    // confirmQrisPayment still runs on every successful capture.
                    if (!paymentViewModel.locked) {
                        paymentViewModel.locked = true;
                        paymentViewModel.cancelPayment();
                        QrUiState qrUiState = new QrUiState(false, paymentViewModel.amount, paymentViewModel.decodedQr, encoded);
                        paymentViewModel.uiStateFlow.setValue(qrUiState);
                    }
                    this.fragment.confirmQrisPayment();
                }
                if (str != null) {
                    try {
                        // The temporary photo is deleted even when the capture failed, and any
                        // error from the delete is swallowed.
                        new File(str).delete();
                        return;
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                Boolean bool2 = (Boolean) obj;
                PaymentSheetFragment paymentSheetFragment2 = this.fragment;
                String str2 = paymentSheetFragment2.pendingTransferProofPath;
                paymentSheetFragment2.pendingTransferProofPath = null;
                if (AppUtils.areEqual(bool2, Boolean.TRUE) && str2 != null) {
                    Bitmap decodeSampledBitmap2 = AppUtils.decodeSampledBitmap(1600, str2);
                    if (decodeSampledBitmap2 != null) {
                        // selectedProofPath receives the encoded JPEG string, not a file path. The
                        // bitmap is not recycled because the proof image view keeps displaying it.
                        this.fragment.selectedProofPath = AppUtils.encodeJpegToString(decodeSampledBitmap2, 85);
                        PaymentSheetBinding paymentSheetBinding = this.fragment.paymentBinding;
                        paymentSheetBinding.imgTransferProof.setImageBitmap(decodeSampledBitmap2);
                        PaymentSheetBinding paymentSheetBinding2 = this.fragment.paymentBinding;
                        View imgTransferProof = paymentSheetBinding2.imgTransferProof;
                        // 0 is View.VISIBLE, which reveals the proof preview.
                        imgTransferProof.setVisibility(0);
                    }
                }
                if (str2 != null) {
                    try {
                        new File(str2).delete();
                        return;
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                        return;
                    }
                } else {
                    return;
                }
            default:
                Boolean bool3 = (Boolean) obj;
                PaymentSheetFragment paymentSheetFragment3 = this.fragment;
                Function0 pendingAction = paymentSheetFragment3.proofPicker;
                // The pending action is taken and cleared first, so it runs at most once and a
                // denial discards it.
                paymentSheetFragment3.proofPicker = null;
                if (bool3.booleanValue()) {
                    if (pendingAction != null) {
                        pendingAction.invoke();
                    }
                } else {
                    Toast.makeText(this.fragment.requireContext(), "Izinkan akses kamera untuk foto bukti", 1).show();
                    return;
                }
                return;
        }
    }
}
