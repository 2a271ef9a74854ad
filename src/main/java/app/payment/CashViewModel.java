/*
 * Keeps the cash amount typed on a keypad as a Long state flow, starting at 0, and a list state
 * flow starting empty, each also exposed as a read-only view for collectors. inputDigit is the
 * only writer of the amount here: it reads the current value, derives a new one from the key and
 * stores it unless it exceeds 99999999. totals is not assigned in this class; collectors read it
 * to work out change.
 */
package app.payment;

import androidx.lifecycle.ViewModel;

import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import com.dorralin.core.cart.Totals;

public class CashViewModel extends ViewModel {
    public Totals totals;
    public final MutableStateFlow amountState;
    public final StateFlow amountFlow;
    public final MutableStateFlow itemsState;
    public final StateFlow itemsFlow;

    public CashViewModel() {
        MutableStateFlow amount = StateFlowKt.MutableStateFlow(0L);
        this.amountState = amount;
        this.amountFlow = FlowKt.asStateFlow(amount);
        MutableStateFlow items = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.itemsState = items;
        this.itemsFlow = FlowKt.asStateFlow(items);
    }

    public final void inputDigit(String key) {
        long newAmount;
        MutableStateFlow amount = this.amountState;
        long current = ((Number) amount.getValue()).longValue();
        if (Intrinsics.areEqual(key, "del")) {
            // Integer division drops the last digit, e.g. 1250 becomes 125, and 0 stays 0.
            newAmount = current / 10;
        } else if (!Intrinsics.areEqual(key, "000")) {
            // Any other key is appended to the decimal text, e.g. 12 and "5" give "125", while 0
            // and "7" give "07", which the loop below reduces to "7".
            String digits = current + key;
            char[] zeros = {'0'};
            Intrinsics.checkNotNullParameter(digits, "<this>");
            // Strip leading zeros
            int i = 0;
            while (true) {
                if (i >= digits.length()) {
                    digits = "";
                    break;
                }
                char charAt = digits.charAt(i);
                int i2 = 0;
                while (true) {
                    if (i2 >= 1) {
                        i2 = -1;
                        break;
                    } else if (charAt == zeros[i2]) {
                        break;
                    } else {
                        i2++;
                    }
                }
                if (i2 < 0) {
                    digits = digits.subSequence(i, digits.length()).toString();
                    break;
                }
                i++;
            }
            if (digits.length() == 0) {
                digits = "0";
            }
            // A key that is not a number, or text too long for a long, makes parsing fail, so the
            // amount becomes 0.
            Long parsed = StringsKt.toLongOrNull(digits);
            newAmount = parsed != null ? parsed.longValue() : 0;
            // Ignore input beyond the maximum amount
            if (newAmount > 99999999) {
                return;
            }
        } else {
            Long parsed = StringsKt.toLongOrNull(current + "000");
            newAmount = parsed != null ? parsed.longValue() : 0;
            if (newAmount > 99999999) {
                return;
            }
        }
        amount.setValue(Long.valueOf(newAmount));
    }
}
