package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row (id 1) cache of the order queue as JSON. */
@Entity
data class QueueCacheEntity(
    @PrimaryKey val id: Int = 1,
    val json: String,
)
