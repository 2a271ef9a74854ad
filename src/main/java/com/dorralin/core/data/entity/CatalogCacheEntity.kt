package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row (id 1) cache of the catalog response as JSON. */
@Entity
data class CatalogCacheEntity(
    @PrimaryKey val id: Int = 1,
    val json: String,
    val updatedAt: Long,
)
