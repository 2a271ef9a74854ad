/*
 * Value type pairing a content URI with a descendants flag, compared by both fields.
 */
package app.work3

import android.net.Uri

/** Represents a content URI observed as a WorkManager trigger. */
class ContentUriTrigger(
    val triggerForDescendants: Boolean,
    val uri: Uri
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentUriTrigger
        if (uri != other.uri) return false
        return triggerForDescendants == other.triggerForDescendants
    }

    /**
     * Hashes the same two fields that equals compares, so equal triggers share a hash.
     */
    override fun hashCode(): Int = uri.hashCode() * 31 + triggerForDescendants.hashCode()
}
