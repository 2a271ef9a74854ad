/*
 * Room access to the one-row catalog cache: get returns null when absent, upsert replaces the row
 * with the same id, and clear deletes it.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.CatalogCacheEntity

@Dao
interface CatalogDao {

    @Query("SELECT * FROM CatalogCacheEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): CatalogCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: CatalogCacheEntity)

    @Query("DELETE FROM CatalogCacheEntity WHERE id = 1")
    suspend fun clear()
}
