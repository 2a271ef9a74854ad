package auth

/** The session state of a paired device. */
object LoggedIn
