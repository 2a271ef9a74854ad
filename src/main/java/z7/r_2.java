package z7;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A suspend function of three arguments whose body is e; invoke, as the coroutine library calls
 * it, hands the arguments and the caller's continuation on to e.
 */
public interface r_2 extends functions.Function3 {
    Object e(Object first, Object second, Object third, Object continuation);

    @Override
    default Object invoke(Object first, Object second, Object third, Object continuation) {
        Object completion = continuation instanceof q7.e_2 ? continuation : new Caller((Continuation) continuation);
        return e(first, second, third, completion);
    }

    /** The caller's continuation under the q7.e_2 type e expects. */
    final class Caller implements q7.e_2 {
        private final Continuation caller;

        Caller(Continuation caller) {
            this.caller = caller;
        }

        @Override
        public CoroutineContext getContext() {
            return caller.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            caller.resumeWith(result);
        }
    }
}
