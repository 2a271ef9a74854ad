/*
 * Applies one TopBarState to MainActivity's top-bar views per run, as a two-argument suspend
 * block. create stores the state in a new instance's uiState, invoke runs that instance at once,
 * and invokeSuspend reads the activity's current tab and binding to set the title, branch and
 * cashier labels, separator, clock, connection tint, pending badge and last-sync text. The body
 * has no suspension point, so each state is applied in one synchronous pass. Labels that are
 * hidden keep their old text, which is replaced before they are shown again.
 */
package app.pos.ui;

import android.content.res.ColorStateList;

import binding.ActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import com.dorralin.pos.MainActivity;
import com.dorralin.pos.v2.R;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pushes each TopBarState into the top-bar views; every binding access throws if binding has not
 * yet been initialized.
 */
public final class TopBarStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read on every run for its current tab and binding.
     */
    public final MainActivity activity;
    /**
     * The state being applied; only create fills it, and invokeSuspend reads it without a check.
     */
    public Object uiState;

    /**
     * Arity 2 counts the state and the continuation.
     */
    public TopBarStateCollector(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    /**
     * The emitted state arrives here as obj and is kept on the new instance rather than passed to
     * invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per state keeps each emission's state apart from the block built by the
        // constructor.
        TopBarStateCollector collector = new TopBarStateCollector(activity, continuation);
        collector.uiState = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts must hold: anything but a TopBarState and a Continuation throws
        // ClassCastException.
        TopBarStateCollector collector = (TopBarStateCollector) create((TopBarState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // What invokeSuspend returns is dropped and Unit is returned; with no suspension point the
        // body has already finished here.
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a first run obj is Unit and this passes; a failure result is rethrown before any view
        // changes.
        ResultKt.throwOnFailure(obj);
        TopBarState topBarState = (TopBarState) this.uiState;
        MainActivity mainActivity = this.activity;
        // The tab is read when each state arrives, so switching to the transaction tab later shows
        // the new title only with the next state.
        int i = mainActivity.getCurrentTabId();
        int i2 = R.id.nav_transaksi;
        // The title changes only while the transaction tab is selected; other tabs keep their own
        // title.
        if (i == i2) {
            ActivityBinding activityBinding = mainActivity.binding;
            if (activityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CharSequence charSequence = topBarState.outletName;
            // An empty outlet name falls back to the app name, so the title is never blank.
            if (charSequence.length() == 0) {
                charSequence = mainActivity.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(charSequence, "getString(...)");
            }
            // Only the title depends on the tab; everything below is written whichever tab is
            // selected.
            activityBinding.titleText.setText(charSequence);
        }
        // outletName, branchName and cashierName must be non-null, because length() is called on
        // them directly; only lastSync may be null.
        CharSequence charSequence2 = topBarState.branchName;
        // 0 is VISIBLE and 8 is GONE, so an empty branch name removes the view and leaves no gap.
        if (charSequence2.length() > 0) {
            ActivityBinding activityBinding2 = mainActivity.binding;
            if (activityBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Text is set before the label is made visible, so it is shown with this state's
            // branch name.
            activityBinding2.branchText.setText(charSequence2);
            ActivityBinding activityBinding3 = mainActivity.binding;
            if (activityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding3.branchText.setVisibility(0);
        } else {
            ActivityBinding activityBinding4 = mainActivity.binding;
            if (activityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The hidden label keeps its last text until a non-empty branch arrives.
            activityBinding4.branchText.setVisibility(8);
        }
        // Handled after the branch because the separator set in this branch also reads the branch
        // value.
        CharSequence charSequence3 = topBarState.cashierName;
        if (charSequence3.length() > 0) {
            ActivityBinding activityBinding5 = mainActivity.binding;
            if (activityBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding5.cashierText.setText(charSequence3);
            ActivityBinding activityBinding6 = mainActivity.binding;
            if (activityBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding6.cashierText.setVisibility(0);
            // Example: a non-empty cashier with an empty branch shows the cashier label but hides
            // the separator.
            ActivityBinding activityBinding7 = mainActivity.binding;
            if (activityBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The separator shows only when both cashier and branch are non-empty, so it never
            // dangles beside a single label.
            activityBinding7.separator.setVisibility(charSequence2.length() > 0 ? 0 : 8);
        } else {
            ActivityBinding activityBinding8 = mainActivity.binding;
            if (activityBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding8.cashierText.setVisibility(8);
            ActivityBinding activityBinding9 = mainActivity.binding;
            if (activityBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // With no cashier the separator is hidden whatever the branch holds.
            activityBinding9.separator.setVisibility(8);
        }
        ActivityBinding activityBinding10 = mainActivity.binding;
        if (activityBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Written on every state, so the clock changes only as often as states are emitted.
        activityBinding10.clockText.setText(topBarState.clock);
        // The indicator tint is one of two fixed ARGB colors, one for connected and one for
        // disconnected.
        ColorStateList valueOf = ColorStateList.valueOf(topBarState.isConnected ? -9060586 : -9470608);
        Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(...)");
        ActivityBinding activityBinding11 = mainActivity.binding;
        if (activityBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only the background's tint changes; the indicator's background itself stays.
        activityBinding11.connectionIndicator.setBackgroundTintList(valueOf);
        // Example: 12 sets the badge text to "12" through String.valueOf, with no cap or
        // formatting.
        int i3 = topBarState.pendingCount;
        // The badge shows only for a positive count; zero or a negative count hides it.
        if (i3 > 0) {
            ActivityBinding activityBinding12 = mainActivity.binding;
            if (activityBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding12.pendingBadge.setText(String.valueOf(i3));
            ActivityBinding activityBinding13 = mainActivity.binding;
            if (activityBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding13.pendingBadge.setVisibility(0);
        } else {
            ActivityBinding activityBinding14 = mainActivity.binding;
            if (activityBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The hidden badge keeps its old number; it is rewritten before it is shown again.
            activityBinding14.pendingBadge.setVisibility(8);
        }
        CharSequence charSequence4 = topBarState.lastSync;
        // Null or empty lastSync hides the text, so a stale value is not left on screen.
        if (charSequence4 == null || charSequence4.length() == 0) {
            ActivityBinding activityBinding15 = mainActivity.binding;
            if (activityBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding15.lastSyncText.setVisibility(8);
        } else {
            ActivityBinding activityBinding16 = mainActivity.binding;
            if (activityBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Same order as the other labels: text first, then visibility.
            activityBinding16.lastSyncText.setText(charSequence4);
            ActivityBinding activityBinding17 = mainActivity.binding;
            if (activityBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding17.lastSyncText.setVisibility(0);
        }
        // Unit marks the single step as finished.
        return Unit.INSTANCE;
    }
}
