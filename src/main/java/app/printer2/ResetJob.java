package app.printer2;

import l7.l_2;
import q7.e_2;
import r7.a_2;
import s7.i_2;
import kotlin.ResultKt;
import z7.p_2;

/**
 * Coroutine body that tears down the BLE connection. It never suspends, so invoke runs it to the
 * end and returns l_2.a.
 */
public final class ResetJob extends i_2 implements p_2 {
   public final BleTransport connection;

   public ResetJob(BleTransport connection, e_2 continuation) {
      super(2, continuation);
      this.connection = connection;
   }

   public final e_2 create(Object value, e_2 continuation) {
      BleTransport transport = this.connection;
      return new ResetJob(transport, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      ResetJob job = (ResetJob)this.create(scope, (e_2)continuation);
      l_2 unit = l_2.a;
      job.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      a_2 suspended = a_2.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      BleTransport.disconnect(this.connection);
      return l_2.a;
   }
}
