package app.pos.ui;

import java.util.Objects;

import ui.QrLoadingState;

/**
 * The QRIS payment is settled: verified by the server's status (true) or confirmed by hand with a
 * proof photo (false). paymentId is the charge's order id when there is one; proof is the photo as
 * an encoded JPEG string, or null.
 */
public class Paid implements PaymentResult, QrLoadingState.Success {
    public final boolean verified;
    public final long amount;
    public final String paymentId;
    public final String proof;

    public Paid(boolean verified, long amount, String paymentId, String proof) {
        this.verified = verified;
        this.amount = amount;
        this.paymentId = paymentId;
        this.proof = proof;
    }

    @Override
    public final String getPaymentId() {
        return paymentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Paid)) {
            return false;
        }
        Paid other = (Paid) obj;
        return verified == other.verified && amount == other.amount
                && Objects.equals(paymentId, other.paymentId) && Objects.equals(proof, other.proof);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(verified, amount, paymentId, proof);
    }

    @Override
    public String toString() {
        return "Paid(verified=" + verified + ", amount=" + amount + ", paymentId=" + paymentId + ")";
    }
}
