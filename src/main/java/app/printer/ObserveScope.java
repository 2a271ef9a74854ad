/*
 * Runs once in a coroutine scope handed in by the caller and launches seven independent child
 * coroutines in that scope, each built around the same PrinterFragment. create makes a fresh
 * instance bound to the scope, invoke chains create and invokeSuspend, and invokeSuspend fires the
 * launches and returns at once. The children therefore live exactly as long as that scope.
 */
package app.printer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts one collector coroutine per observed state of the fragment.
 */
public final class ObserveScope extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so it must be set before
     * invokeSuspend runs.
     */
    public Object scopeValue;
    public final PrinterFragment owner;

    public ObserveScope(PrinterFragment printerFragment, Continuation continuation) {
        super(2, continuation);
        owner = printerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveScope anonymousClass1 = new ObserveScope(owner, continuation);
        anonymousClass1.scopeValue = obj;
        return anonymousClass1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance rather than reusing this one, so this object's own
        // scopeValue is never touched by invoke.
        ObserveScope anonymousClass1 = (ObserveScope) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        anonymousClass1.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        CoroutineScope scope = (CoroutineScope) this.scopeValue;
        PrinterFragment owner = this.owner;
        // launch returns without waiting, so the seven collectors are launched in this order but
        // then run concurrently, and cancelling the scope cancels all seven.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectPrinterType(owner));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectPaperWidth(owner));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectScanState(owner));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectPrintState(owner));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectSelectedPrinter(owner));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectAutoPrint(owner));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectAutoDrawer(owner));
        return Unit.INSTANCE;
    }
}
