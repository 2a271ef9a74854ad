package app.work3

import androidx.work.NetworkType

/**
 * androidx.work.Constraints from its eight fields, the network type given as its ordinal + 1
 * (1 = NOT_REQUIRED, 2 = CONNECTED, ...) and content-URI triggers in this package's form.
 */
fun Constraints(
    requiredNetworkType: Int,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<ContentUriTrigger>,
): androidx.work.Constraints = androidx.work.Constraints(
    NetworkType.values()[requiredNetworkType - 1],
    requiresCharging,
    requiresDeviceIdle,
    requiresBatteryNotLow,
    requiresStorageNotLow,
    contentTriggerUpdateDelayMillis,
    contentTriggerMaxDelayMillis,
    contentUriTriggers.map { androidx.work.Constraints.ContentUriTrigger(it.uri, it.triggerForDescendants) }.toSet(),
)
