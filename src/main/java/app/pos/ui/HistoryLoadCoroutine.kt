package app.pos.ui

import app.util.runWhileStarted

    /**
     * Loads history under the fragment's view lifecycle owner, not the fragment's own.
     */
    internal suspend fun loadHistory(fragment: HistoryFragment) {
        fragment.viewLifecycleOwner.runWhileStarted { fragment.viewModel.load() }
    }
