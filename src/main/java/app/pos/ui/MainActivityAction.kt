/*
 * Runs one MainActivity action chosen by kind: kinds 1, 2 and 4 return the catalog charges,
 * counter value or receipt text, and every other kind runs a side effect and returns Unit.
 */
package app.pos.ui

import cashier.CashierSheet
import com.dorralin.pos.MainActivity

class MainActivityAction(
    private val activity: MainActivity,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> perform()
        1 -> activity.catalogRepository.charges
        2 -> activity.counter.value
        3 -> perform()
        4 -> activity.receiptText.value
        5 -> perform()
        6 -> perform()
        7 -> perform()
        else -> perform()
    }

    /**
     * Kinds 1, 2 and 4 never reach here from invoke, and any unlisted kind, including a negative
     * one, opens the settings sheet.
     */
    private fun perform() {
        when (kind) {
            0 -> {
                // The pending flag is cleared before the search is posted to the UI thread.
                activity.uiUpdatePending = false
                activity.runOnUiThread { activity.catalogViewModel.search() }
            }
            3 -> {
                activity.catalogViewModel.checkCategory()
                activity.shiftViewModel.syncShiftFromServer()
            }
            5 -> {
                activity.showPrinterSheet()
            }
            6 -> {
                val sheet = CashierSheet.newInstance()
                sheet.callback = null
                sheet.show(activity.supportFragmentManager, "CashierSheet")
            }
            7 -> {
                HistorySheet.newInstance(activity.historyViewModel).show(activity.supportFragmentManager, "HistorySheet")
            }
            else -> {
                activity.showSettingsSheet()
            }
        }
    }
}
