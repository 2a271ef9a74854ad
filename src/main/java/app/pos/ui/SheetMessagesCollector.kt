package app.pos.ui

class SheetMessagesCollector(
    private val owner: HistorySheet,
) {

    suspend fun collect() {
        // Index 1 routes messages. The history-state collector uses index 0.
        owner.viewModel.messageFlow.collect(
            HistoryStateCollector(owner, 1),
        )
    }
}
