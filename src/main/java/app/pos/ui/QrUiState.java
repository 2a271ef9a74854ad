package app.pos.ui;

/** Paid under the name the proof-photo path builds it with. */
public final class QrUiState extends Paid {
    public QrUiState(boolean verified, long amount, String paymentId, String proof) {
        super(verified, amount, paymentId, proof);
    }
}
