package com.dorralin.core.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row (id 1) saved cart as JSON (see CartDao.loadCartState). */
@Entity
data class CartStateEntity(
    @PrimaryKey val id: Int = 1,
    val json: String,
)
