package ui

import app.pos.ui.refreshPending
import app.pos.ui.showPending
import com.dorralin.pos.MainActivity
import kotlin.coroutines.Continuation
import sync.SyncEvent
import util.AppCache

/** On each changed setting: a new theme mode replaces the cached one. */
class SettingsChangeCollector(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (String) -> Unit {
    override suspend fun invoke(key: String) {
        if (key == "pos.theme") AppCache.themeMode = activity.services.settings.getTheme()
    }
}

/** On each settings signal ("ping": an upload went through, "sale": a sale was completed): the pending count is read again. */
class SettingsSignalCollector(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (String) -> Unit {
    override suspend fun invoke(signal: String) {
        activity.mainViewModel.refreshPending()
    }
}

/** What the outbox reports: the count of sales still waiting goes to the top bar. */
class SyncEventCollector(
    private val activity: MainActivity,
    completion: Continuation<*>?,
) : suspend (SyncEvent) -> Unit {
    override suspend fun invoke(event: SyncEvent) {
        if (event is SyncEvent.Pending) activity.mainViewModel.showPending(event.count)
    }
}
