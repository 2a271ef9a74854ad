/*
 * A load state that carries an error message. It has value equality: two instances are equal when
 * their messages are equal, which areEqual checks safely for null.
 */
package app.pos.ui;

import kotlin.jvm.internal.Intrinsics;


public final class ErrorState implements LoadState {
    public final String message;

    public ErrorState(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        if (!Intrinsics.areEqual(this.message, errorState.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences message, so the hash expects a non-null message.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
