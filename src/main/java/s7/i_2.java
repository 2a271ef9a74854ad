package s7;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/** The base of a compiled suspend lambda. */
public abstract class i_2 extends SuspendLambda {
    protected i_2(int arity, q7.e_2 completion) {
        super(arity, completion);
    }
}
