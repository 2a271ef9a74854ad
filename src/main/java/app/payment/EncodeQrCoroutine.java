/*
 * Coroutine body that returns the result of QrCodes.encodeQr for the QR text it holds. invoke
 * first builds a fresh copy through create, bound to the given continuation, and then runs that
 * copy straight away.
 */
package app.payment;

import app.pos.ui.QrCodes;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EncodeQrCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String qrData;

    public EncodeQrCoroutine(String qrData, Continuation continuation) {
        super(2, continuation);
        this.qrData = qrData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EncodeQrCoroutine(this.qrData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EncodeQrCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception when the coroutine is resumed with a failed result, so encoding
        // only runs on a normal start.
        ResultKt.throwOnFailure(obj);
        return QrCodes.encodeQr(this.qrData);
    }
}
