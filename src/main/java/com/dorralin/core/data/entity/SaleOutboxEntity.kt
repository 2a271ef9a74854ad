package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A sale waiting for upload. status 0 = pending, 1 = overflow (beyond the pending cap). */
@Entity
data class SaleOutboxEntity(
    @PrimaryKey val code: String,
    val status: Int,
    val businessId: String?,
    val createdAt: Long,
    val payloadJson: String,
)
