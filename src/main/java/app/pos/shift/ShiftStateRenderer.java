/*
 * Collects a flow of ShiftState values and draws each one onto a shift screen's views. One class
 * serves two hosts, and the variant picks the cast of the owner and therefore which number format
 * is used. Working shows progress and disables the action button. Ready fills in the status and
 * the three amounts. Done writes the reconciliation line, shows a toast, sets the view model's
 * state back to Idle and reloads. Error shows its message. Idle, Working and Ready share one tail
 * that hides the error text, while Done and Error return before it.
 */
package app.pos.shift;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorralin.core.net.model.Reconciliation;
import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ShiftStateRenderer implements FlowCollector {
    // 0 renders into a ShiftFragment, any other value into a ShiftSheetFragment
    public final int variant;
    /**
     * Disabled while Working and re-enabled by Ready and Error; Done enables it when variant is 0
     * and disables it otherwise.
     */
    public final MaterialButton actionButton;
    public final TextView cashText;
    public final TextView errorText;
    public final TextView grossText;
    public final TextView qrisText;
    public final ProgressBar progressBar;
    /**
     * Only ever made visible, by a Done state that carries a reconciliation; render never hides it
     * again.
     */
    public final TextView reconText;
    /**
     * Must be a ShiftFragment when variant is 0 and a ShiftSheetFragment otherwise, or the casts
     * in render throw ClassCastException.
     */
    public final Fragment owner;
    public final TextView statusText;

    /**
     * Only stores the views and host; nothing is drawn until the first emit.
     */
    public ShiftStateRenderer(ProgressBar progressBar, TextView errorText, MaterialButton actionButton, TextView statusText, TextView grossText, Fragment owner, TextView cashText, TextView qrisText, TextView reconText, int variant) {
        this.variant = variant;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.grossText = grossText;
        this.owner = owner;
        this.cashText = cashText;
        this.qrisText = qrisText;
        this.reconText = reconText;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return render((ShiftState) value);
            default:
                return render((ShiftState) value);
        }
    }

    /**
     * Touches views synchronously, so it has to be called on the main thread, as Android views
     * require.
     */
    public final Unit render(ShiftState shiftState) {
        Unit unit = Unit.INSTANCE;
        IdleState idleState = IdleState.INSTANCE;
        int variant = this.variant;
        TextView reconText = this.reconText;
        TextView qrisText = this.qrisText;
        TextView cashText = this.cashText;
        TextView grossText = this.grossText;
        TextView statusText = this.statusText;
        Fragment owner = this.owner;
        MaterialButton actionButton = this.actionButton;
        ProgressBar progressBar = this.progressBar;
        TextView errorText = this.errorText;
        switch (variant) {
            case 0:
                // Idle only hides the progress bar; the error text is hidden by the shared tail
                // after the switch.
                if (shiftState instanceof IdleState) {
                    Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                    // 8 is View.GONE and 0 is View.VISIBLE, the values used throughout this
                    // method.
                    progressBar.setVisibility(8);
                    Intrinsics.checkNotNullExpressionValue(errorText, "$tvError");
                } else {
                    // Every state except Working goes through the type checks below; Working
                    // itself is handled in the final else.
                    if (!(shiftState instanceof WorkingState)) {
                        if (shiftState instanceof ReadyState) {
                            Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                            progressBar.setVisibility(8);
                            actionButton.setEnabled(true);
                            // Amounts are not divided or rounded here; grouping and separators
                            // come entirely from the host's numberFormat.
                            ReadyState readyState = (ReadyState) shiftState;
                            statusText.setText(readyState.shiftStatus);
                            ShiftFragment shiftFragment = (ShiftFragment) owner;
                            grossText.setText("Rp " + shiftFragment.numberFormat.format(readyState.gross));
                            long cash = readyState.cash;
                            NumberFormat numberFormat = shiftFragment.numberFormat;
                            cashText.setText("Rp " + numberFormat.format(cash));
                            qrisText.setText("Rp " + numberFormat.format(readyState.qris));
                            // Ready reaches the shared tail, so any error left over from a
                            // previous state is hidden.
                            Intrinsics.checkNotNullExpressionValue(errorText, "$tvError");
                        } else if (shiftState instanceof DoneState) {
                            Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                            progressBar.setVisibility(8);
                            actionButton.setEnabled(true);
                            // When reconciliation is null no summary is drawn, but the toast, the
                            // reset to Idle and the reload still run.
                            Reconciliation reconciliation = ((DoneState) shiftState).reconciliation;
                            if (reconciliation != null) {
                                ShiftFragment shiftFragment = (ShiftFragment) owner;
                                int requestCode = ShiftFragment.requestCode;
                                shiftFragment.getClass();
                                // The sign is written by hand and the absolute value is formatted.
                                // For example, a variance of -5000 gives "-Rp " plus the formatted
                                // 5000, and a variance of 0 counts as non-negative and gives "+Rp
                                // " plus the formatted 0.
                                String diffText = reconciliation.getVariance() >= 0 ? "+Rp " + shiftFragment.numberFormat.format(reconciliation.getVariance()) : "-Rp " + shiftFragment.numberFormat.format(-reconciliation.getVariance());
                                String status = reconciliation.getStatus();
                                String systemCash = shiftFragment.numberFormat.format(reconciliation.getExpectedCash());
                                String countedCash = shiftFragment.numberFormat.format(reconciliation.getCountedCash());
                                // Builds the line "Rekonsiliasi: status | Sistem: Rp expected |
                                // Hitung: Rp counted | Selisih: diff".
                                StringBuilder builder = new StringBuilder("Rekonsiliasi: ").append(status).append(" | Sistem: Rp ").append(systemCash).append(" | Hitung: Rp ");
                                builder.append(countedCash);
                                builder.append(" | Selisih: ");
                                builder.append(diffText);
                                reconText.setText(builder.toString());
                                reconText.setVisibility(0);
                            }
                            ShiftFragment fragment = (ShiftFragment) owner;
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(fragment.requireContext(), "Shift ditutup.", 0).show();
                            // Idle replaces Done as the current state before loadShiftState asks
                            // for fresh shift data. The early return skips the shared tail, so the
                            // error text keeps whatever visibility it had.
                            fragment.viewModel().mutableShiftState.setValue(idleState);
                            fragment.viewModel().loadShiftState();
                            return unit;
                        } else {
                            // Any other ShiftState type is ignored and no view is changed.
                            if (!(shiftState instanceof ErrorState)) {
                                return unit;
                            }
                            Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                            progressBar.setVisibility(8);
                            actionButton.setEnabled(true);
                            // Error returns early, so the tail cannot hide the message it has just
                            // shown.
                            errorText.setText(((ErrorState) shiftState).message);
                            errorText.setVisibility(0);
                            return unit;
                        }
                    } else {
                        // Working shows the spinner and locks the button so the action cannot be
                        // fired twice while work runs.
                        Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                        progressBar.setVisibility(0);
                        actionButton.setEnabled(false);
                        Intrinsics.checkNotNullExpressionValue(errorText, "$tvError");
                    }
                }
                break;
            default:
                // Mirrors the variant-0 branch with a ShiftSheetFragment host, except that Done
                // disables the button and reloads before resetting to Idle.
                if (shiftState instanceof IdleState) {
                    Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                    progressBar.setVisibility(8);
                    Intrinsics.checkNotNullExpressionValue(errorText, "$tvError");
                } else {
                    if (!(shiftState instanceof WorkingState)) {
                        if (shiftState instanceof ReadyState) {
                            Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                            progressBar.setVisibility(8);
                            actionButton.setEnabled(true);
                            ReadyState readyState = (ReadyState) shiftState;
                            statusText.setText(readyState.shiftStatus);
                            ShiftSheetFragment shiftSheetFragment = (ShiftSheetFragment) owner;
                            grossText.setText("Rp " + shiftSheetFragment.numberFormat.format(readyState.gross));
                            long cash = readyState.cash;
                            NumberFormat numberFormat = shiftSheetFragment.numberFormat;
                            cashText.setText("Rp " + numberFormat.format(cash));
                            qrisText.setText("Rp " + numberFormat.format(readyState.qris));
                            Intrinsics.checkNotNullExpressionValue(errorText, "$tvError");
                        } else if (shiftState instanceof DoneState) {
                            Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                            progressBar.setVisibility(8);
                            // Unlike variant 0, the button stays disabled after a Done here.
                            actionButton.setEnabled(false);
                            Reconciliation reconciliation = ((DoneState) shiftState).reconciliation;
                            if (reconciliation != null) {
                                ShiftSheetFragment shiftSheetFragment = (ShiftSheetFragment) owner;
                                ShiftFragmentFactory shiftFragmentFactory = ShiftSheetFragment.factory;
                                shiftSheetFragment.getClass();
                                String diffText = reconciliation.getVariance() >= 0 ? "+Rp " + shiftSheetFragment.numberFormat.format(reconciliation.getVariance()) : "-Rp " + shiftSheetFragment.numberFormat.format(-reconciliation.getVariance());
                                String status = reconciliation.getStatus();
                                String systemCash = shiftSheetFragment.numberFormat.format(reconciliation.getExpectedCash());
                                String countedCash = shiftSheetFragment.numberFormat.format(reconciliation.getCountedCash());
                                StringBuilder builder = new StringBuilder("Rekonsiliasi: ").append(status).append(" | Sistem: Rp ").append(systemCash).append(" | Hitung: Rp ");
                                builder.append(countedCash);
                                builder.append(" | Selisih: ");
                                builder.append(diffText);
                                reconText.setText(builder.toString());
                                reconText.setVisibility(0);
                            }
                            ShiftSheetFragment sheetFragment = (ShiftSheetFragment) owner;
                            Toast.makeText(sheetFragment.requireContext(), "Shift ditutup.", 0).show();
                            // The sheet reloads first and only then sets the state to Idle, the
                            // reverse of the order used for ShiftFragment.
                            sheetFragment.reloadShift();
                            ((ShiftViewModel) sheetFragment.viewModelOwner.getValue()).mutableShiftState.setValue(idleState);
                            return unit;
                        } else {
                            if (!(shiftState instanceof ErrorState)) {
                                return unit;
                            }
                            Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                            progressBar.setVisibility(8);
                            actionButton.setEnabled(true);
                            errorText.setText(((ErrorState) shiftState).message);
                            errorText.setVisibility(0);
                            return unit;
                        }
                    } else {
                        Intrinsics.checkNotNullExpressionValue(progressBar, "$progress");
                        progressBar.setVisibility(0);
                        actionButton.setEnabled(false);
                        Intrinsics.checkNotNullExpressionValue(errorText, "$tvError");
                    }
                }
                break;
        }
        // Shared tail reached only by Idle, Working and Ready, which all hide the error text.
        errorText.setVisibility(8);
        return unit;
    }
}
