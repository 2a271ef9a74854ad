package app.pos.ui

/** The "Lainnya" rows: 0 settings, 1 printer, 2 queue, 3 sign out, 4 parked orders. */
typealias HubRowClickListener = ActionClickListener
