package app.pos.ui

    // Creates a HistorySheet bound to the given view model.
    object HistorySheetFactory {
        /**
         * The view model is assigned right after construction, not passed through arguments.
         */
        fun newInstance(vm: SalesHistoryViewModel) = HistorySheet().also { it.viewModel = vm }
    }
