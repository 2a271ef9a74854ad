package app.payment

/** The payment sheet's QRIS view-model factory. */
typealias PaySheetViewModelFactory = ViewModelFactory
