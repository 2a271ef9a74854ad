package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.PingOutboxEntity

@Dao
interface PingOutboxDao {

    /**
     * IGNORE drops an insert whose key already exists and keeps the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: PingOutboxEntity)

    /** All distinct SIDs that have at least one pending ping, oldest first. */
    @Query(
        """
        SELECT sid FROM PingOutboxEntity
        WHERE status = 0
        GROUP BY sid
        ORDER BY MIN(createdAt) ASC
        """
    )
    /**
     * Each sid appears once. Sids are ordered by their oldest pending ping, so the sid waiting
     * longest comes first.
     */
    suspend fun pendingSids(): List<String>

    /**
     * Returns up to [limit] pending pings for a single [sid],
     * in insertion order.
     */
    @Query(
        """
        SELECT * FROM PingOutboxEntity
        WHERE status = 0 AND sid = :sid
        ORDER BY createdAt ASC
        LIMIT :limit
        """
    )
    suspend fun selectPendingBySid(sid: String, limit: Int): List<PingOutboxEntity>

    /**
     * Reassigns queued pings (pending or overflow) stored with [oldSid]
     * to [newSid].
     */
    @Query(
        """
        UPDATE PingOutboxEntity
        SET sid = :newSid
        WHERE sid = :oldSid
          AND status IN (0, 1)
        """
    )
    /**
     * Only status 0 and 1 rows move. Rows with any other status keep oldSid.
     */
    suspend fun updateSidRemap(oldSid: String, newSid: String)

    @Query("DELETE FROM PingOutboxEntity WHERE rowId IN (:rowIds)")
    suspend fun deleteByRowIds(rowIds: List<Long>)

    /**
     * Removes every row for the sid, whatever its status.
     */
    @Query("DELETE FROM PingOutboxEntity WHERE sid = :sid")
    suspend fun deleteBySid(sid: String)

    @Query(
        """
        SELECT rowId FROM PingOutboxEntity
        WHERE status = 1
        ORDER BY createdAt ASC
        LIMIT :count
        """
    )
    suspend fun selectOldestOverflowRowIds(count: Int): List<Long>

    @Query("UPDATE PingOutboxEntity SET status = 0 WHERE rowId IN (:rowIds)")
    suspend fun promoteByRowId(rowIds: List<Long>)

    /**
     * Promotes up to [slots] overflow rows (status 1)
     * back to pending (status 0), oldest first.
     */
    suspend fun drainOverflow(slots: Int) {
        // SQLite treats a negative LIMIT as no limit, so without this guard -1 would promote every
        // overflow row.
        if (slots <= 0) return
        val rowIds = selectOldestOverflowRowIds(slots)
        // An empty selection skips the UPDATE entirely.
        if (rowIds.isNotEmpty()) promoteByRowId(rowIds)
    }

    @Query(
        """
        SELECT rowId FROM PingOutboxEntity
        WHERE status = 0
        ORDER BY createdAt ASC
        LIMIT :count
        """
    )
    suspend fun selectOldestPendingRowIds(count: Int): List<Long>

    @Query("UPDATE PingOutboxEntity SET status = 1 WHERE rowId IN (:rowIds)")
    suspend fun demoteByRowId(rowIds: List<Long>)

    /**
     * Demotes up to [excess] of the oldest pending rows to overflow (status 1).
     */
    suspend fun demoteOldestPending(excess: Int) {
        // A negative excess would reach LIMIT as "no limit" and demote every pending row.
        if (excess <= 0) return
        val rowIds = selectOldestPendingRowIds(excess)
        if (rowIds.isNotEmpty()) demoteByRowId(rowIds)
    }

    @Query("SELECT COUNT(*) FROM PingOutboxEntity WHERE status = :status")
    suspend fun countByStatus(status: Int): Int

    suspend fun countPending(): Int = countByStatus(0)
}
