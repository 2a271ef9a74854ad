package s7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import q7.e_2;

/**
 * The Kotlin library's suspend lambda (SuspendLambda). Subclasses create their copies through
 * create(Object, e_2); a plain continuation handed in by the coroutine library is wrapped.
 */
public abstract class i_2 extends SuspendLambda implements e_2<Object> {
    public i_2(int arity, e_2 completion) {
        super(arity, completion);
    }

    public abstract e_2 create(Object value, e_2 completion);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(value, completion instanceof e_2 ? (e_2) completion : new Bridge(completion));
    }

    /** Hands a plain continuation on under the e_2 type. */
    private static final class Bridge implements e_2<Object> {
        private final Continuation<Object> target;

        Bridge(Continuation<Object> target) {
            this.target = target;
        }

        @Override
        public CoroutineContext getContext() {
            return target.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            target.resumeWith(result);
        }
    }
}
