package coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletableDeferred;

/**
 * A waiting caller (kotlinx CancellableContinuationImpl): a suspended coroutine or a deferred
 * result. N resumes it with its value, Z with a failure; once it has completed, both do nothing.
 */
public final class o_2 extends f1_2 implements n_2 {
    private static final t0_2 ACTIVE = new t0_2() {
    };

    private final CancellableContinuation<Unit> continuation;
    private final CompletableDeferred<Unit> deferred;

    public o_2(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
        this.deferred = null;
    }

    public o_2(CompletableDeferred<Unit> deferred) {
        this.continuation = null;
        this.deferred = deferred;
    }

    private boolean isActive() {
        return continuation != null ? continuation.isActive() : deferred.isActive();
    }

    @Override
    public Object H() {
        return isActive() ? ACTIVE : Unit.INSTANCE;
    }

    public void N(Object value) {
        if (!isActive()) {
            return;
        }
        if (continuation != null) {
            continuation.resumeWith(Unit.INSTANCE);
        } else {
            deferred.complete(Unit.INSTANCE);
        }
    }

    public void Z(Throwable error) {
        if (!isActive()) {
            return;
        }
        if (continuation != null) {
            continuation.resumeWith(ResultKt.createFailure(error));
        } else {
            deferred.completeExceptionally(error);
        }
    }
}
