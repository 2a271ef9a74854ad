/*
 * Room access to parked orders: insert replaces any order with the same id, selectAll lists every
 * order by createdAt, and deleteById removes one.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.ParkedOrderEntity

@Dao
interface ParkedOrderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ParkedOrderEntity)

    /** Oldest first. */
    @Query("SELECT * FROM ParkedOrderEntity ORDER BY createdAt")
    suspend fun selectAll(): List<ParkedOrderEntity>

    /**
     * Deleting an unknown id changes no rows and does not throw.
     */
    @Query("DELETE FROM ParkedOrderEntity WHERE id = :id")
    suspend fun deleteById(id: String)
}
