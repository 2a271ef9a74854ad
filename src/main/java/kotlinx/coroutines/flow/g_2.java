package kotlinx.coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The library's FlowCollector: c = emit. */
public interface g_2 extends FlowCollector<Object> {
    Object c(Object value, Continuation<? super Unit> continuation);

    @Override
    default Object emit(Object value, Continuation<? super Unit> continuation) {
        return c(value, continuation);
    }
}
