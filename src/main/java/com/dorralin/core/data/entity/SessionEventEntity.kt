package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A session event waiting for upload, consumed in seq order. */
@Entity
data class SessionEventEntity(
    @PrimaryKey(autoGenerate = true) val seq: Long = 0,
    val type: String,
    val sid: String,
    val payloadJson: String,
    val at: String,
)
