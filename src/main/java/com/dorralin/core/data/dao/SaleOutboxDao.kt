/*
 * Manages a sale outbox in Room with two status values: status 0 rows are pending and can be
 * selected for a business, and status 1 rows are overflow held back. Callers trim the pending set
 * with demoteOldestPending and refill it with drainOverflow; both pick codes oldest first by
 * createdAt, then update those codes in a second query. Rows leave the table only through
 * deleteByCodes.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.SaleOutboxEntity

@Dao
interface SaleOutboxDao {

    /**
     * A row that conflicts with an existing one is dropped, so the stored row is neither
     * duplicated nor overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: SaleOutboxEntity)

    @Query(
        """
        SELECT * FROM SaleOutboxEntity
        WHERE status = 0
          AND (businessId IS NULL OR businessId = :businessId)
        ORDER BY createdAt ASC
        LIMIT :limit
        """
    )
    /**
     * Rows with a null businessId match any business, so they are returned together with rows for
     * the given one.
     */
    suspend fun selectPendingForBusiness(businessId: String, limit: Int): List<SaleOutboxEntity>

    @Query("SELECT COUNT(*) FROM SaleOutboxEntity WHERE status = :status")
    suspend fun countByStatus(status: Int): Int

    /**
     * Counts pending plus overflow rows; rows with any other status are not counted.
     */
    @Query("SELECT COUNT(*) FROM SaleOutboxEntity WHERE status IN (0, 1)")
    suspend fun countAll(): Int

    suspend fun countPending(): Int = countByStatus(0)

    @Query("DELETE FROM SaleOutboxEntity WHERE code IN (:codes)")
    suspend fun deleteByCodes(codes: List<String>)

    @Query(
        """
        SELECT code FROM SaleOutboxEntity
        WHERE status = 1
        ORDER BY createdAt ASC
        LIMIT :count
        """
    )
    suspend fun selectOldestOverflowCodes(count: Int): List<String>

    @Query("UPDATE SaleOutboxEntity SET status = 0 WHERE code IN (:codes)")
    suspend fun promoteByCode(codes: List<String>)

    /**
     * Promotes up to [slots] overflow rows (status 1)
     * back to pending (status 0), oldest first.
     */
    suspend fun drainOverflow(slots: Int) {
        if (slots <= 0) return
        // Example: slots 5 with 3 overflow rows promotes all 3, and pending then grows by 3.
        val codes = selectOldestOverflowCodes(slots)
        if (codes.isNotEmpty()) promoteByCode(codes)
    }

    @Query(
        """
        SELECT code FROM SaleOutboxEntity
        WHERE status = 0
        ORDER BY createdAt ASC
        LIMIT :count
        """
    )
    suspend fun selectOldestPendingCodes(count: Int): List<String>

    @Query("UPDATE SaleOutboxEntity SET status = 1 WHERE code IN (:codes)")
    suspend fun demoteByCode(codes: List<String>)

    /**
     * Demotes up to [excess] of the oldest pending rows to overflow (status 1).
     */
    suspend fun demoteOldestPending(excess: Int) {
        // Zero or negative excess returns early, and the empty-list check skips an update with an
        // empty IN list.
        if (excess <= 0) return
        val codes = selectOldestPendingCodes(excess)
        if (codes.isNotEmpty()) demoteByCode(codes)
    }
}
