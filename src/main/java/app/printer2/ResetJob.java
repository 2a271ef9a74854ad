/*
 * Coroutine body that closes the BLE link by calling BleTransport.disconnect on the transport it
 * was built with.
 */
package app.printer2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that tears down the BLE connection. It never suspends, so invoke runs it to the
 * end and returns Unit.INSTANCE.
 */
public final class ResetJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BleTransport connection;

   public ResetJob(BleTransport connection, Continuation continuation) {
      super(2, continuation);
      this.connection = connection;
   }

   /**
    * Returns a fresh copy bound to the new continuation; the input value is not used.
    */
   public final Continuation create(Object value, Continuation continuation) {
      BleTransport transport = this.connection;
      return new ResetJob(transport, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      ResetJob job = (ResetJob)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      // A failed result passed in is rethrown before disconnect runs, so disconnect happens only
      // on a normal start.
      ResultKt.throwOnFailure(result);
      BleTransport.disconnect(this.connection);
      return Unit.INSTANCE;
   }
}
