/*
 * Cleans a typed code and, if it is long enough, launches LoginCoroutine in the view model scope
 * to look it up. The lookup state starts at IdleState and is published read-only through getState,
 * and search returns early while that state is LoadingState, so a second tap during a lookup is
 * dropped rather than queued. Events go out through a shared flow with no replay and one buffer
 * slot. The repositories, settings and stores are kept for the coroutine; moshi is only
 * null-checked.
 */
package app.pos.ui;

import androidx.lifecycle.ViewModel;

import app.settings.ConfigStore;
import app.settings.PosSettings;
import app.sync.OutboxEngine;
import app.util.StateManager;
import com.dorralin.core.data.dao.CatalogDao;
import com.dorralin.core.net.ApiService;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

/** Checks an entered code and starts its lookup. */

public final class AuthViewModel extends ViewModel {
    public final ApiService api;
    public final kotlinx.coroutines.flow.MutableStateFlow searchState;
    public final kotlinx.coroutines.flow.StateFlow searchStateFlow;
    public final kotlinx.coroutines.flow.MutableSharedFlow searchEvents;
    public final kotlinx.coroutines.flow.SharedFlow searchEventsFlow;
    public final PosSettings appPrefs;
    public final ConfigStore secureStore;
    public final CatalogDao catalogDao;
    public final OutboxEngine outboxEngine;
    public final StateManager stateHolder;

    public AuthViewModel(ApiService api, PosSettings appPrefs, ConfigStore secureStore, CatalogDao catalogDao, OutboxEngine outboxEngine, StateManager stateHolder, Moshi moshi) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(appPrefs, "appPrefs");
        Intrinsics.checkNotNullParameter(secureStore, "secureStore");
        Intrinsics.checkNotNullParameter(catalogDao, "catalogDao");
        Intrinsics.checkNotNullParameter(outboxEngine, "outboxEngine");
        Intrinsics.checkNotNullParameter(stateHolder, "stateHolder");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.api = api;
        this.appPrefs = appPrefs;
        this.secureStore = secureStore;
        this.catalogDao = catalogDao;
        this.outboxEngine = outboxEngine;
        this.stateHolder = stateHolder;
        searchState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(IdleState.INSTANCE);
        searchStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(searchState);
        // With no replay, a collector that subscribes later never sees earlier events, and an
        // event emitted while nobody collects is not kept.
        searchEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        searchEventsFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(searchEvents);
    }

    /** The lookup's state, as the main screen reads it. */
    public final kotlinx.coroutines.flow.StateFlow<LoadState> getState() {
        return (kotlinx.coroutines.flow.StateFlow) searchStateFlow;
    }

    /** One Unit per successful pairing. */
    public final kotlinx.coroutines.flow.SharedFlow<kotlin.Unit> getEvents() {
        return (kotlinx.coroutines.flow.SharedFlow) searchEventsFlow;
    }

    public final void search(String rawQuery) {
        // A lookup already in progress makes this call a no-op; the new code is discarded, not
        // queued.
        if (searchState.getValue() instanceof LoadingState) return;
        // Trimmed and without spaces; short codes are upper-cased.
        String q = StringsKt.replace(StringsKt.trim(rawQuery).toString(), " ", "", false);
        // Codes of eight or fewer characters are upper-cased with the root locale, so the result
        // does not depend on the device language; e.g. " ab 12c d" becomes "ab12cd" and then
        // "AB12CD", while a ten-character code keeps its case.
        if (q.length() <= 8) {
            String upperCase = q.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            q = upperCase;
        }
        // The length check runs on the cleaned code, so "ab c" counts as 3 characters, sets an
        // ErrorState and starts no coroutine.
        if (q.length() < 6) {
            searchState.setValue(new ErrorState("Kode terlalu pendek. Periksa lagi."));
            return;
        }
        // The coroutine gets the cleaned code, and the view model scope cancels it when the view
        // model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginCoroutine(this, q, null));
    }
}
