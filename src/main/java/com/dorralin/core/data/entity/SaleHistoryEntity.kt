package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A finished sale's receipt as JSON, keyed by its daily order number. */
@Entity
data class SaleHistoryEntity(
    @PrimaryKey val order: Int,
    val createdAt: Long,
    val json: String,
)
