package app.pos.ui

/** State of the pairing-code lookup: IdleState, LoadingState or ErrorState. */
interface LoadState
