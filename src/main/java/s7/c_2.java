package s7;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import q7.e_2;

/** The Kotlin library's state frame of a suspend function (ContinuationImpl). */
public abstract class c_2 extends ContinuationImpl implements e_2<Object> {
    public c_2(e_2 completion) {
        super(completion);
    }
}
