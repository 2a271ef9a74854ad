/*
 * Serves the main screen's top-bar state as a StateFlow. Writes go to the mutable uiState, and
 * readers get the read-only uiStateFlow through getState. The constructor seeds an empty
 * TopBarState and starts two coroutines in the view model scope, one for initial loading and one
 * for connectivity. It also feeds the combined business, import-done and order-number settings
 * flows through SyncStatusUpdater. A small regex helper, reachable under two names, reads a string
 * value from JSON text.
 */
package app.pos.ui;

import androidx.lifecycle.ViewModel;

import app.cart.ui.CartFlowWrapper;

import kotlin.jvm.internal.Intrinsics;

import com.dorralin.core.data.dao.SaleOutboxDao;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.flow.FlowKt;

import regex.MatchGroupCollection;
import regex.MatchResult;
import regex.Regex;

import app.settings.PosSettings;


import app.sync.NetworkMonitor;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;


public final class SaleOutboxViewModel extends ViewModel {
    public final SaleOutboxDao saleOutboxDao;
    public final NetworkMonitor connectivity;
    /**
     * The mutable source of the top-bar state. uiStateFlow is a read-only view of this same flow.
     */
    public final MutableStateFlow uiState;
    public final StateFlow uiStateFlow;
    /**
     * Starts true, so the screen is treated as online until the connectivity coroutine reports
     * otherwise.
     */
    public final MutableStateFlow onlineState;
    /** Whether the screen is in the foreground (set by the activity's onStart and onStop). */
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> foreground = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public SaleOutboxViewModel(PosSettings appPrefs, SaleOutboxDao saleOutboxDao, NetworkMonitor connectivity) {
        Intrinsics.checkNotNullParameter(appPrefs, "appPrefs");
        Intrinsics.checkNotNullParameter(saleOutboxDao, "saleOutboxDao");
        Intrinsics.checkNotNullParameter(connectivity, "connectivity");
        this.saleOutboxDao = saleOutboxDao;
        this.connectivity = connectivity;
        // The initial state uses empty strings, false, 0 and null, so the bar has a value before
        // any load finishes.
        this.uiState = StateFlowKt.MutableStateFlow(new TopBarState("", "", "", "", false, 0, null));
        this.uiStateFlow = FlowKt.asStateFlow(uiState);
        this.onlineState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // Both coroutines run in viewModelScope, so they are cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialLoadCoroutine(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectivityCoroutine(this, null));
        ProductFilter filter = new ProductFilter(null);
        // appPrefs is not kept as a field. Only these three flows are taken from it.
        Flow[] flow = {appPrefs.businessFlow, appPrefs.importDoneFlow, appPrefs.orderNoFlow};
        // mapLatest cancels a SyncStatusUpdater run that is still going when a newer combined
        // value arrives, so only the newest settings reach the state.
        FlowKt.launchIn(FlowKt.mapLatest(new CartFlowWrapper(flow, 1, filter), new SyncStatusUpdater(this, null)), ViewModelKt.getViewModelScope(this));
    }

    // Reads the string value stored under the given key in a JSON text, or null if absent.
    public static String extractJsonString(String str, String str2) {
        // The pattern matches the quoted key, optional whitespace around the colon and a quoted
        // value that holds no double quote. Group 1 is that value, and only the first match is
        // used. For example, the text {"id" : "A7"} with key id gives "A7".
        MatchResult find = Regex.find(new Regex("\"" + str2 + "\"\\s*:\\s*\"([^\"]*)\""), str);
        if (find != null) {
            return ((MatchGroupCollection) find.groups()).get(1).getValue();
        }
        return null;
    }

    /** The top bar's state, as the main screen reads it. */
    public final kotlinx.coroutines.flow.StateFlow<TopBarState> getState() {
        return (kotlinx.coroutines.flow.StateFlow) uiStateFlow;
    }

    /** The string value under a key of a JSON text (the name the top-bar updater calls it by). */
    public static String extractParam(String json, String key) {
        // This only delegates, so both names always return the same result.
        return extractJsonString(json, key);
    }
}
