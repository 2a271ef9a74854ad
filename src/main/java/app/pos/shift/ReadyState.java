/*
 * Shift state holding loaded totals: gross, cash and qris amounts as longs, plus a status string
 * that may be null. ShiftStateRenderer writes the status as is and writes each amount as "Rp "
 * followed by the host's number format. Two ReadyStates are equal only when all four fields match.
 */
package app.pos.shift;

import kotlin.jvm.internal.Intrinsics;

public class ReadyState implements ShiftState {
    public final long gross;
    public final long cash;
    public final long qris;
    public final String shiftStatus;

    public ReadyState(long gross, long cash, long qris, String shiftStatus) {
        this.gross = gross;
        this.cash = cash;
        this.qris = qris;
        this.shiftStatus = shiftStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        // The three longs are compared first, and the nullable status is compared last through
        // areEqual, which counts two nulls as equal.
        if (this.gross != readyState.gross || this.cash != readyState.cash || this.qris != readyState.qris) {
            return false;
        }
        return Intrinsics.areEqual(this.shiftStatus, readyState.shiftStatus);
    }

    /**
     * Folds the fields in the order gross, cash, qris, status, multiplying by 31 between steps, so
     * equal states always hash alike.
     */
    @Override
    public final int hashCode() {
        // A null shiftStatus hashes as 0, as equals lets it be null.
        return (this.shiftStatus == null ? 0 : this.shiftStatus.hashCode()) + ((Long.hashCode(this.gross) * 31 + Long.hashCode(this.cash)) * 31 + Long.hashCode(this.qris)) * 31;
    }

    @Override
    public final String toString() {
        // Produces text such as Ready(gross=100, cash=60, qris=40, shiftStatus=null), with the raw
        // longs unformatted.
        StringBuilder sb = new StringBuilder("Ready(gross=");
        sb.append(this.gross);
        sb.append(", cash=");
        sb.append(this.cash);
        sb.append(", qris=");
        sb.append(this.qris);
        sb.append(", shiftStatus=");
        return sb.append(this.shiftStatus).append(")").toString();
    }
}
