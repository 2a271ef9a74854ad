package com.dorralin.core.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A location ping waiting for upload, per session id. kind (column status) 0 = pending, 1 = overflow. */
@Entity
data class PingOutboxEntity(
    @PrimaryKey(autoGenerate = true) val rowId: Long = 0,
    @ColumnInfo(name = "status") val kind: Int,
    val sid: String,
    val lat: Double,
    val lng: Double,
    val at: String,
    // Ordering key; PingOutboxDao's SQL orders by column createdAt.
    @ColumnInfo(name = "createdAt") val sortKey: Long,
)
