package app.printer

import kotlinx.coroutines.CoroutineScope

internal class CollectStateFlow(private val fragment: PrinterFragment) : suspend (CoroutineScope) -> Unit {
    // Built from Java with the launching frame's continuation last, which is not used.
    constructor(fragment: PrinterFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // Each state value goes to PrinterStateCollector; index 0 marks this flow.
        fragment.viewModel.state.collect(PrinterStateCollector(fragment, 0));
    }
}
