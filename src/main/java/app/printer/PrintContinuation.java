/*
 * Carries a suspended PrintService.connectAndWrite call with one extra slot, a label and the last
 * result. Resumption calls connectAndWrite again with null and this object.
 */
package app.printer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrintContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object result;
    public final PrintService service;

    public PrintContinuation(PrintService printService, Continuation continuation) {
        super(continuation);
        service = printService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return service.connectAndWrite(null, this);
    }
}
