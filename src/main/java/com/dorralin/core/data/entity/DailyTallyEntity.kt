package com.dorralin.core.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Single-row tally of the current shift's sales: count and rupiah totals. */
@Entity
data class DailyTallyEntity(
    // Writers call the key `local`; the SQL reads it as column id, like the other single-row tables.
    @PrimaryKey @ColumnInfo(name = "id") val local: Int = 1,
    val count: Int,
    val cash: Long,
    val qris: Long,
    val gross: Long,
)
