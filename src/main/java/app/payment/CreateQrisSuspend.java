/*
 * Encodes a QR payload inside a coroutine with QrCodes.encodeQr and returns the encoded result as
 * the coroutine's value. create copies the payload into a fresh instance tied to the given
 * continuation, and invoke runs that copy at once, so each call encodes independently.
 */
package app.payment;

import app.pos.ui.QrCodes;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CreateQrisSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String payload;

    public CreateQrisSuspend(String str, Continuation continuation) {
        super(2, continuation);
        this.payload = str;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CreateQrisSuspend(this.payload, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CreateQrisSuspend) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried by the resumed result before encoding.
        ResultKt.throwOnFailure(result);
        return QrCodes.encodeQr(this.payload);
    }
}
