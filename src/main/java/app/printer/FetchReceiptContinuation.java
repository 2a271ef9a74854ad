/*
 * Carries a suspended PrintService.applyPaperSize call, holding a ReceiptConfig slot, a label and
 * the last result. It resumes by calling applyPaperSize again with itself as the continuation.
 */
package app.printer;

import com.dorralin.core.net.model.ReceiptConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchReceiptContinuation extends ContinuationImpl {
    public ReceiptConfig L$3;
    public int label;
    public Object result;
    public final PrintService service;

    public FetchReceiptContinuation(PrintService printService, Continuation continuation) {
        super(continuation);
        service = printService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves the rest of label as it was.
        label |= Integer.MIN_VALUE;
        return service.applyPaperSize(null, this);
    }
}
