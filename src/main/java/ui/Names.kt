package ui

/*
 * The main screen's names for classes the tree holds under other names. Each alias points at the
 * class that does the job.
 */

/** The pair button (kind 0). */
typealias PairClickListener = app.pos.ui.ActionClickListener2

/** The top bar's state. */
typealias MainViewModel = app.pos.ui.SaleOutboxViewModel
