/*
 * Runnable that performs one deferred call on a target object with an int argument. The kind
 * chooses how target is cast and used: cancelling a foreground-service notification, dispatching
 * to a callback, smooth-scrolling a Material calendar's month list, or scrolling to an offset. A
 * target of the wrong type for its kind fails with ClassCastException when run.
 */
package app.service;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.MaterialCalendar;

import app.callback.CallbackTarget;
import app.scroll.ScrollTarget;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    
    public final Object target;
    
    public final int arg;

    /**
     * Parameters come in the order arg, kind, target, unlike the field order.
     */
    public DispatchRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;

        switch (kind) {
            case 0:
                SystemForegroundService service = (SystemForegroundService) target;
                service.cancelNotification(arg);
                return;

            case 1:
                CallbackTarget callbackTarget = (CallbackTarget) target;
                callbackTarget.dispatch(arg);
                return;

            case 2:
                MaterialCalendar materialCalendar = (MaterialCalendar) target;
                RecyclerView recyclerView = materialCalendar.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_months);
                // Scrolling is skipped while layout is suppressed, and without a layout manager
                // only an error is logged.
                if (!recyclerView.isLayoutSuppressed()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        return;
                    } else {
                        recyclerView.smoothScrollToPosition(arg);
                    }
                }
                return;

            // Any kind other than 0, 1 or 2 lands here.
            default:
                ScrollTarget scrollTarget = (ScrollTarget) target;
                scrollTarget.scrollToOffset(arg);
                return;
        }
    }
}
