package app.payment;

/**
 * The strings sent to processPayment are separate lowercase literals, not these names.
 */
public enum PaymentMethod {
    TUNAI,   // Cash
    TRANSFER, // Bank transfer
    QRIS     // QR code payment
}
