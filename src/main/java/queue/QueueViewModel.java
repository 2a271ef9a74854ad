package queue;

import androidx.lifecycle.l1_2;

import checks.Intrinsics;
import collections.EmptyList;

import com.dorralin.core.data.dao.QueueDao;
import com.dorralin.core.net.ApiService;
import com.dorralin.core.net.model.QueueOrder;
import com.squareup.moshi.g0_2;

import functions.ReceiptData;

import java.util.List;

import kotlinx.coroutines.flow.b1_2;
import kotlinx.coroutines.flow.i0_2;
import kotlinx.coroutines.flow.j0_2;
import kotlinx.coroutines.flow.n0_2;
import kotlinx.coroutines.flow.o0_2;

import app.pos.ui.ConfigSupplier;
import reflect.AnnotationSets;
import reflect.ParameterizedTypeImpl;
import support.Builders;
import app.sync.NetworkMonitor;
import viewmodel.ViewModelScopes;

/**
 * Holds the queue sheet's state flow and event flow, and converts orders to and from JSON.
 */
public final class QueueViewModel extends l1_2 {

    public final ApiService api;

    public final QueueDao queueDao;

    public final NetworkMonitor connectivity;

    public final ReceiptData config;

    public final g0_2 moshi;

    public final b1_2 uiStateFlow;

    public final j0_2 uiState;

    public final n0_2 eventFlow;

    public final i0_2 events;

    public ReceiptData refreshJob;

    public QueueViewModel(ApiService api, QueueDao queueDao,
                          NetworkMonitor connectivity, ConfigSupplier config,
                          g0_2 moshi) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(queueDao, "queueDao");
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.api = api;
        this.queueDao = queueDao;
        this.connectivity = connectivity;
        this.config = config;
        this.moshi = moshi;
        // The initial state has no orders, is not loading, is online and has no message.
        b1_2 stateFlow = o0_2.b(new UiState(EmptyList.INSTANCE, false, false, null));
        this.uiStateFlow = stateFlow;
        this.uiState = new j0_2(stateFlow);
        n0_2 sharedFlow = o0_2.a(1);
        this.eventFlow = sharedFlow;
        this.events = new i0_2(sharedFlow);
    }

    // Falls back to an empty list when the JSON cannot be parsed
    public static final List access$parseOrders(QueueViewModel queueViewModel, String str) {
        queueViewModel.getClass();
        List orders = EmptyList.INSTANCE;
        try {
            ParameterizedTypeImpl type = Intrinsics.newParameterizedType(List.class, QueueOrder.class);
            g0_2 moshi = queueViewModel.moshi;
            moshi.getClass();
            List list = (List) moshi.c(type, AnnotationSets.EMPTY, null).fromJson(str);
            // A JSON null also yields the empty list. Because failures are swallowed, malformed
            // input looks the same as an empty queue.
            return list == null ? orders : list;
        } catch (Exception unused) {
            return orders;
        }
    }

    public static final String access$toJsonOrders(QueueViewModel queueViewModel, List list) {
        queueViewModel.getClass();
        // Uses the same List of QueueOrder type as access$parseOrders, so both sides read and
        // write the same shape.
        ParameterizedTypeImpl type = Intrinsics.newParameterizedType(List.class, QueueOrder.class);
        g0_2 moshi = queueViewModel.moshi;
        moshi.getClass();
        // Unlike parsing, a failure while serializing is not caught and reaches the caller.
        String json = moshi.c(type, AnnotationSets.EMPTY, null).toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    public final void refresh() {
        // Every call launches a new LoadQueueOrders in the view model scope. Loads already running
        // are not cancelled here.
        Builders.launch(ViewModelScopes.scopeOf(this), null, 0, new LoadQueueOrders(this, null), 3);
    }

}
