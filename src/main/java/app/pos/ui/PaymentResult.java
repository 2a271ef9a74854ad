package app.pos.ui;

/**
 * A state of the QRIS payment in the payment sheet: Idle, CreatingState, StaticQr, DynamicQr,
 * ManualFallback, PollFailed or Paid.
 */
public interface PaymentResult {
}
