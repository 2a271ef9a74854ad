package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Called with the amount of the quick-cash button the cashier taps. */
public interface QuickCashListener extends Function1<Long, Unit> {
}
