package retry

/** When a retry run saves its progress. */
enum class CheckpointPolicy {
    /** Once the queue has been drained. */
    ON_DRAIN,
}
