package session

/** The paired session, as the main screen names it. */
typealias Paired = auth.LoggedIn
