package app.pos.ui

class BackgroundSync(private val owner: CatalogSearchViewModel) {
    suspend fun run() {
        // Any failure from sync is discarded without reaching the caller.
        runCatching { owner.outboxEngine.sync() }
    }
}
