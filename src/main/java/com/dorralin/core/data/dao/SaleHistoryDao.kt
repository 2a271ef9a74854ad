/*
 * Keeps a local sale history in Room: insert replaces a conflicting row, selectAll lists rows
 * newest first by createdAt, and trimTo bounds the table to the newest rows.
 */
package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.SaleHistoryEntity

@Dao
interface SaleHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SaleHistoryEntity)

    @Query("SELECT * FROM SaleHistoryEntity ORDER BY createdAt DESC")
    suspend fun selectAll(): List<SaleHistoryEntity>

    /**
     * Deletes all rows beyond the newest [cap] rows.
     */
    @Query(
        """
        DELETE FROM SaleHistoryEntity
        WHERE `order` NOT IN (
            SELECT `order` FROM SaleHistoryEntity
            ORDER BY createdAt DESC
            LIMIT :cap
        )
        """
    )
    /**
     * Example: with 120 rows and cap 100, the subquery keeps the 100 newest order values and the
     * other 20 rows are deleted; cap 0 deletes every row.
     */
    suspend fun trimTo(cap: Int)

    @Query("SELECT COUNT(*) FROM SaleHistoryEntity")
    suspend fun count(): Int
}
