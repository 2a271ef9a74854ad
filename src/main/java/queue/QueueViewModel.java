/*
 * Holds the queue screen's state and starts its work as coroutines in viewModelScope, so that work
 * is cancelled when the view model is cleared. The UI reads uiState, a read-only view of
 * uiStateFlow, and events, a read-only view of eventFlow that carries recalled orders. Collectors
 * such as OrdersStateCollector also write to uiStateFlow directly. refresh, createOrder, publish
 * and updateStatus each launch one coroutine and return at once. parseOrders and toJsonOrders
 * convert order lists to and from JSON with the shared Moshi instance.
 */
package queue;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import collections.EmptyList;

import com.dorralin.core.data.dao.QueueDao;
import com.dorralin.core.net.ApiService;
import com.dorralin.core.net.model.OrderItemRequest;
import com.dorralin.core.net.model.QueueOrder;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import com.squareup.moshi.internal.Util;
import java.lang.reflect.ParameterizedType;
import app.sync.NetworkMonitor;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class QueueViewModel extends ViewModel {

    public final ApiService api;

    public final QueueDao queueDao;

    public final NetworkMonitor connectivity;

    public final Function0 config;

    public final Moshi moshi;

    public final MutableStateFlow<UiState> uiStateFlow;

    public final StateFlow<UiState> uiState;

    public final MutableSharedFlow<QueueOrder> eventFlow;

    public final SharedFlow<QueueOrder> events;

    public Function0 refreshJob;

    public QueueViewModel(ApiService api, QueueDao queueDao,
                          NetworkMonitor connectivity, Function0 config,
                          Moshi moshi) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(queueDao, "queueDao");
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.api = api;
        this.queueDao = queueDao;
        this.connectivity = connectivity;
        this.config = config;
        this.moshi = moshi;
        // Starts with no orders, not loading, online and no message, so a collector's first
        // emission shows the empty-list message.
        MutableStateFlow<UiState> stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new UiState(EmptyList.INSTANCE, false, false, null));
        this.uiStateFlow = stateFlow;
        this.uiState = FlowKt.asStateFlow(stateFlow);
        // Uses no replay and one extra buffer slot. An order emitted while nobody collects is not
        // kept for later collectors, and once the slot is full, further emits suspend until
        // collectors take the value.
        MutableSharedFlow<QueueOrder> sharedFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.eventFlow = sharedFlow;
        this.events = FlowKt.asSharedFlow(sharedFlow);
    }

    // Falls back to an empty list when the JSON cannot be parsed
    public static final List parseOrders(QueueViewModel queueViewModel, String str) {
        // getClass() here only forces a null check on the passed view model.
        queueViewModel.getClass();
        List orders = EmptyList.INSTANCE;
        try {
            // Builds the type List of QueueOrder, so Moshi decodes each element as a QueueOrder
            // rather than as a generic map.
            ParameterizedType type = Types.newParameterizedType(List.class, QueueOrder.class);
            Moshi moshi = queueViewModel.moshi;
            moshi.getClass();
            List list = (List) moshi.adapter(type, Util.NO_ANNOTATIONS, null).fromJson(str);
            // fromJson returns null for the JSON literal null. That case and any exception both
            // give the empty list, so callers cannot tell bad input from no orders.
            return list == null ? orders : list;
        } catch (Exception unused) {
            return orders;
        }
    }

    public static final String toJsonOrders(QueueViewModel queueViewModel, List list) {
        queueViewModel.getClass();
        // Uses the same List of QueueOrder type as parseOrders, so both sides read and
        // write the same shape.
        ParameterizedType type = Types.newParameterizedType(List.class, QueueOrder.class);
        Moshi moshi = queueViewModel.moshi;
        moshi.getClass();
        // Unlike parseOrders, this method does not catch failures, so they reach the caller.
        String json = moshi.adapter(type, Util.NO_ANNOTATIONS, null).toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    public final void refresh() {
        // Returns at once. Calling it again while a load is still running starts a second,
        // independent coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadQueueOrders(this, null));
    }

    /** refreshJob under the main screen's name for it. */
    public final Function0 getOnOrderAction() {
        return refreshJob;
    }

    public final void setOnOrderAction(Function0 action) {
        refreshJob = action;
    }

    public final List<QueueOrder> parseOrders(String json) {
        return parseOrders(this, json);
    }

    public final String toJsonOrders(List<QueueOrder> orders) {
        return toJsonOrders(this, orders);
    }

    /** Makes a queue order of the items on the server; onCreated runs once it is made. */
    public final void createOrder(List<OrderItemRequest> items, Function0<kotlin.Unit> onCreated) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateQueueOrder(this, items, onCreated));
    }

    /** The cart sheet's name for createOrder. */
    public final void createQueue(List<OrderItemRequest> items, Function0<kotlin.Unit> onCreated) {
        createOrder(items, onCreated);
    }

    /** Hands a recalled order to whoever collects events (the main screen opens it for payment). */
    public final void publish(QueueOrder order) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PublishQueueOrder(this, order));
    }

    public final void updateStatus(String id, String status) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateOrderStatus(this, id, status));
    }

}
