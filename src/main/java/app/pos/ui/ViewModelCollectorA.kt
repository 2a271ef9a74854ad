package app.pos.ui

class ViewModelCollectorA(
    private val owner: HistorySheet,
) {

    suspend fun collect() {
        // Index 0 routes shift-state values. The message collector uses index 1.
        owner.viewModel.shiftStateFlow.collect(
            HistoryStateCollector(owner, 0),
        )
    }
}
