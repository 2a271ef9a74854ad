/*
 * Runs one outbox sync for the view model and discards any failure.
 */
package app.pos.ui

class BackgroundSync(private val owner: AuthViewModel) {
    suspend fun run() {
        runCatching { owner.outboxEngine.sync() }
    }
}
