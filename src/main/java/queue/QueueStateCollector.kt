package queue

class QueueStateCollector(private val fragment: QueueSheetFragment) {
    suspend fun run() {
        // Any event closes the sheet; its value is ignored.
        fragment.queueViewModel.events.collect {
            fragment.dismiss()
        }
    }
}
