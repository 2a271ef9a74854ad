/*
 * Persists one cached queue row in Room; get and clear only touch the row with id 1, so an upsert
 * is read back only if its entity has id 1.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.QueueCacheEntity

@Dao
interface QueueDao {

    /**
     * Returns null before any upsert of id 1 or after clear.
     */
    @Query("SELECT * FROM QueueCacheEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): QueueCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: QueueCacheEntity)

    @Query("DELETE FROM QueueCacheEntity WHERE id = 1")
    suspend fun clear()
}
