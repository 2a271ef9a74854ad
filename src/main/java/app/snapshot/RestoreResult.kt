package app.snapshot

/** What [SnapshotRestorer.restoreSnapshot] brought in: counts per store and the two id flags. */
data class RestoreResult(
    val emptyPayload: Boolean = false,
    val saleOutboxRestored: Int = 0,
    val saleOverflowRestored: Int = 0,
    val pingOutboxRestored: Int = 0,
    val pingOverflowRestored: Int = 0,
    val sessionEventsRestored: Int = 0,
    val deviceIdChanged: Boolean = false,
    val localSeqImproved: Boolean = false,
    val historyRestored: Int = 0,
    val parkedRestored: Int = 0,
)
