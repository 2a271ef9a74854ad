package coroutine.errors

/** A failure inside the coroutine machinery itself. */
class FatalError(message: String, cause: Throwable) : Error(message, cause)
