/*
 * Starts the order-screen observers of a QueueSheetFragment as one coroutine body. invoke builds a
 * fresh copy through create, which stores the scope in L$0, and then runs invokeSuspend at once.
 * invokeSuspend launches three sibling coroutines in that scope and returns without waiting for
 * them. All three are children of the same scope, so cancelling it stops them together. The
 * fragment and view references captured by the constructor are passed unchanged to the first
 * child.
 */
package queue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ObserveOrdersContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope passed to create, and invokeSuspend casts it back. invokeSuspend
     * therefore only works on an instance made by create, where this field is set.
     */
    public Object L$0;
    public final QueueSheetFragment this$0;
    public final TextView $tvOffline;
    public final QueueAdapter $adapter;
    public final RecyclerView $rvOrders;
    public final TextView $tvEmpty;

    public ObserveOrdersContinuation(QueueSheetFragment queueSheetFragment, TextView textView,
                                     QueueAdapter queueAdapter, RecyclerView recyclerView, TextView textView2,
                                     Continuation continuation) {
        super(2, continuation);
        this.this$0 = queueSheetFragment;
        this.$tvOffline = textView;
        this.$adapter = queueAdapter;
        this.$rvOrders = recyclerView;
        this.$tvEmpty = textView2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveOrdersContinuation copy = new ObserveOrdersContinuation(this.this$0, this.$tvOffline,
                this.$adapter, this.$rvOrders, this.$tvEmpty, continuation);
        copy.L$0 = obj;
        return copy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create is called even though this instance already exists, so each invoke gets its own
        // copy with its own L$0 while the captured fragment and views stay shared.
        ObserveOrdersContinuation started =
                (ObserveOrdersContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        started.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result carries a failure, before any child coroutine is
        // launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        // Three child coroutines: state rendering, state updates and polling
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueueOfflineCollector(this.this$0, this.$tvOffline,
                this.$adapter, this.$rvOrders, this.$tvEmpty, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueueStateCollector(this.this$0, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueuePollingLoop(this.this$0, null));
        return Unit.INSTANCE;
    }
}
