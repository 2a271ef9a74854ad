/*
 * Passes each history state emitted by the sheet's view model to HistoryStateCollector with index
 * 0, suspending while collection lasts.
 */
package app.pos.ui

class SheetEntriesCollector(
    private val owner: HistorySheet,
) {

    suspend fun collect() {
        owner.viewModel.historyStateFlow.collect(
            HistoryStateCollector(owner, 0),
        )
    }
}
