/*
 * One listener class serves several MainActivity buttons, with actionId, fixed at construction,
 * choosing the action in onClick. Sheets are shown through the activity's support fragment manager
 * under fixed tags, and the cart and queue cases check the activity's state first and may do
 * nothing.
 */
package app.pos.ui;

import android.view.View;

import com.dorralin.core.cart.CartState;
import com.dorralin.pos.MainActivity;

import app.cart.ui.CartFragment;
import app.cart.ui.CartViewModel;
import app.pos.shift.ShiftSheetFragment;
import kotlin.jvm.internal.Intrinsics;
import queue.QueueSheetFragment;

/**
 * Click handler for the main screen buttons that open sheets or menu screens.
 */

public final class SheetClickListener implements View.OnClickListener {

    /**
     * 0 opens the shift sheet, 1 and 4 the cart sheet, 2 the queue sheet, and 3 the settings.
     * Any other value opens the printer sheet.
     */
    public final int actionId;
    /**
     * Read at click time, so cartViewModel and queueEnabled reflect the activity as it is when the
     * button is pressed.
     */
    public final MainActivity host;

    public SheetClickListener(MainActivity host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                ShiftSheetFragment.Companion.newInstance().show(host.getSupportFragmentManager(), "ShiftSheet");
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Throws if the activity has not assigned its cart view model yet, so a click
                // before setup raises an exception rather than being ignored.
                CartViewModel cartViewModel = host.cartViewModel;
                if (cartViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartViewModel");
                    throw null;
                }

                // The cart sheet only opens for a cart with lines.
                if (!((CartState) cartViewModel.stateFlow.getValue()).lines.isEmpty()) {
                    CartFragment.Companion.newInstance().show(host.getSupportFragmentManager(), "CartSheet");
                }
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                // With the queue disabled the click does nothing, the same check
                // ActionClickListener makes for its queue entry.
                if (host.queueEnabled) {
                    QueueSheetFragment.Companion.newInstance().show(host.getSupportFragmentManager(), "QueueSheet");
                }
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.showSettingsSheet();
                break;
            }
            // Same steps as case 1, so both ids open the cart sheet under the same tag and only
            // for a non-empty cart.
            case 4: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                CartViewModel cartViewModel = host.cartViewModel;
                if (cartViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartViewModel");
                    throw null;
                }

                if (!((CartState) cartViewModel.stateFlow.getValue()).lines.isEmpty()) {
                    CartFragment.Companion.newInstance().show(host.getSupportFragmentManager(), "CartSheet");
                }
                break;
            }
            // Every unlisted id, negative ones included, opens the printer sheet.
            default: {
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.showPrinterSheet();
            }
        }

    }
}
