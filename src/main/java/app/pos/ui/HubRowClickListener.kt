package app.pos.ui

/** The "Lainnya" rows: 0 settings, 1 printer, 2 queue, 3 sign out. */
typealias HubRowClickListener = ActionClickListener
