package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.DailyTallyEntity

@Dao
interface DailyTallyDao {

    /** Null until the first sale of the shift. */
    @Query("SELECT * FROM DailyTallyEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): DailyTallyEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: DailyTallyEntity)

    /** Drops the row, so the next shift counts from zero. */
    @Query("DELETE FROM DailyTallyEntity WHERE id = 1")
    suspend fun reset()
}
