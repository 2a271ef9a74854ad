package cashier

import androidx.lifecycle.ViewModel
import app.settings.PosSettings

/** The cashier on duty: the name stored in [settings], else the fallback name. */
class CashierViewModel(
    private val settings: PosSettings,
    private val fallbackNameProvider: () -> String?,
) : ViewModel() {

    /** The cashier now on duty, null when none is set. */
    fun current(): String? = settings.getCashier()?.takeIf { it.isNotBlank() } ?: fallbackNameProvider()

    /** Puts [name] on duty. */
    fun select(name: String) = settings.setName(name)
}
