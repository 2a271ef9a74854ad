package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row (id 1) vendor session as JSON. */
@Entity
data class VendorSessionEntity(
    @PrimaryKey val id: Int = 1,
    val json: String?,
)
