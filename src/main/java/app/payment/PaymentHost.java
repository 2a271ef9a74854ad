package app.payment;

import com.dorralin.core.cart.Totals;

/**
 * Receives a payment from the payment sheet and finishes the sale: method is "tunai", "transfer"
 * or "qris", paid is the amount handed over (the total for transfer and QRIS), paymentRef is the
 * transfer proof or the QRIS payment id (null when there is none).
 */
public interface PaymentHost {
    void checkoutWith(String method, long paid, Totals totals, String paymentRef);

    default void onPaymentSent(String method, long paid, Totals totals, String paymentRef) {
        checkoutWith(method, paid, totals, paymentRef);
    }

    default void processPayment(String method, long paid, Totals totals, String paymentRef) {
        checkoutWith(method, paid, totals, paymentRef);
    }
}
