package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.ShiftMirrorEntity

@Dao
interface ShiftDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ShiftMirrorEntity)

    /**
     * Null means no row exists. After clearJson the row still exists with json null, so callers
     * see both cases.
     */
    @Query("SELECT * FROM ShiftMirrorEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): ShiftMirrorEntity?

    /** Hard reset: wipes the row entirely. */
    @Query("DELETE FROM ShiftMirrorEntity WHERE id = 1")
    suspend fun clear()

    /** Clears the stored JSON but keeps the row. */
    @Query("UPDATE ShiftMirrorEntity SET json = NULL WHERE id = 1")
    suspend fun clearJson()
}
