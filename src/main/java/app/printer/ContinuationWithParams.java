/*
 * Carries a suspended PrintService.printReceipt call across resumptions in public fields. On each
 * resumption it calls printReceipt again with this object as its continuation.
 */
package app.printer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.printer2.PrintableReceipt;

public final class ContinuationWithParams extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public PrintableReceipt L$2;
    public int label;
    public Object result;
    public final PrintService service;

    public ContinuationWithParams(PrintService printService, Continuation continuation) {
        super(continuation);
        service = printService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets only the top bit of label and keeps the low bits, so label 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return service.printReceipt(null, null, null, null, null, this);
    }
}
