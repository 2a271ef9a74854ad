/*
 * Carries a suspended PrefsStore.read call, keeping a label and the last result. It resumes by
 * calling read again with null as its first argument and itself as the continuation.
 */
package app.printer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import shared.PrefsStore;

public final class PrefsContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PrefsStore store;

    public PrefsContinuation(PrefsStore prefsStore, Continuation continuation) {
        super(continuation);
        store = prefsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return store.read(null, this);
    }
}
