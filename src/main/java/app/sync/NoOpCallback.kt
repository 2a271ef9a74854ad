package app.sync

/** No-op callback. */
object NoOpCallback : () -> Unit {
    /**
     * Does nothing; fits wherever a () -> Unit callback is required.
     */
    override fun invoke() {}
}
