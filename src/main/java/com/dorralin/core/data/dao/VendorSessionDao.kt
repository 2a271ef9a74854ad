/*
 * Keeps one vendor session row at id 1: upsert replaces it, get reads it, clear deletes it.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.VendorSessionEntity

@Dao
interface VendorSessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: VendorSessionEntity)

    @Query("SELECT * FROM VendorSessionEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): VendorSessionEntity?

    @Query("DELETE FROM VendorSessionEntity WHERE id = 1")
    suspend fun clear()

    /**
     * Keeps the row but sets its json to null, unlike clear; with no row at id 1 it changes
     * nothing.
     */
    @Query("UPDATE VendorSessionEntity SET json = NULL WHERE id = 1")
    suspend fun clearJson()
}
