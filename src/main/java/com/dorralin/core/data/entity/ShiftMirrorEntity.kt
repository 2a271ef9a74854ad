package com.dorralin.core.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row mirror of the open shift ({id, openedAt, branchId}); json null = no open shift. */
@Entity
data class ShiftMirrorEntity(
    // Writers call the key `local`; ShiftDao's SQL reads it as column id.
    @PrimaryKey @ColumnInfo(name = "id") val local: Int = 1,
    val json: String?,
)
