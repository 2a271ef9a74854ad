/*
 * Holds session events as a queue in Room ordered by seq: callers read the lowest seq with
 * peekFirst, then remove it with deleteBySeq, and updateSidRemap moves all events from one sid to
 * another.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.SessionEventEntity

@Dao
interface SessionEventDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: SessionEventEntity)

    /**
     * Returns null when the queue is empty.
     */
    @Query("SELECT * FROM SessionEventEntity ORDER BY seq ASC LIMIT 1")
    suspend fun peekFirst(): SessionEventEntity?

    @Query("DELETE FROM SessionEventEntity WHERE seq = :seq")
    suspend fun deleteBySeq(seq: Long)

    @Query("SELECT COUNT(*) FROM SessionEventEntity")
    suspend fun count(): Int

    @Query("UPDATE SessionEventEntity SET sid = :newSid WHERE sid = :oldSid")
    suspend fun updateSidRemap(oldSid: String, newSid: String)
}
