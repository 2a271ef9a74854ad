package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A parked (held) order as JSON. */
@Entity
data class ParkedOrderEntity(
    @PrimaryKey val id: String,
    val payloadJson: String,
    val createdAt: Long,
)
