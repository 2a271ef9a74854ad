package com.dorralin.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorralin.core.data.entity.CartStateEntity

/** The saved cart; read and written as a CartState through loadCartState / saveCartState. */
@Dao
interface CartDao {

    @Query("SELECT * FROM CartStateEntity WHERE id = 1 LIMIT 1")
    suspend fun get(): CartStateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: CartStateEntity)
}
