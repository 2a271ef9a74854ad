/*
 * Declares the app's Room database: eleven entity tables, one abstract DAO accessor per table, and
 * a builder. Room generates the implementation, so callers get an instance from buildFor and take
 * each DAO from it. Tables take the entity class names, which the DAO queries use.
 */
package com.dorralin.core.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorralin.core.data.dao.CartDao
import com.dorralin.core.data.dao.CatalogDao
import com.dorralin.core.data.dao.DailyTallyDao
import com.dorralin.core.data.dao.ParkedOrderDao
import com.dorralin.core.data.dao.PingOutboxDao
import com.dorralin.core.data.dao.QueueDao
import com.dorralin.core.data.dao.SaleHistoryDao
import com.dorralin.core.data.dao.SaleOutboxDao
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.data.dao.ShiftDao
import com.dorralin.core.data.dao.VendorSessionDao
import com.dorralin.core.data.entity.CartStateEntity
import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.ParkedOrderEntity
import com.dorralin.core.data.entity.PingOutboxEntity
import com.dorralin.core.data.entity.QueueCacheEntity
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.core.data.entity.VendorSessionEntity

/**
 * Version 1 with exportSchema false means no schema file is written. Changing an entity's columns
 * without raising version makes Room fail on open against an existing database file, and raising
 * it needs a migration, which buildFor does not add.
 */
@Database(
    entities = [
        SaleOutboxEntity::class, PingOutboxEntity::class, SessionEventEntity::class,
        VendorSessionEntity::class, SaleHistoryEntity::class, ShiftMirrorEntity::class,
        QueueCacheEntity::class, CatalogCacheEntity::class, CartStateEntity::class,
        ParkedOrderEntity::class, DailyTallyEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun saleOutboxDao(): SaleOutboxDao
    abstract fun pingOutboxDao(): PingOutboxDao
    abstract fun sessionEventDao(): SessionEventDao
    abstract fun vendorSessionDao(): VendorSessionDao
    abstract fun saleHistoryDao(): SaleHistoryDao
    abstract fun shiftDao(): ShiftDao
    abstract fun queueDao(): QueueDao
    abstract fun catalogDao(): CatalogDao
    abstract fun cartDao(): CartDao
    abstract fun parkedOrderDao(): ParkedOrderDao
    abstract fun dailyTallyDao(): DailyTallyDao

    /**
     * Each buildFor call makes a new instance over the same file; allowMainThreadQueries is not
     * set, so Room rejects queries on the main thread.
     */
    companion object {
        /** The app's database file [name] (ServicesFactory: "dorralin_pos.db"). */
        @JvmStatic
        fun buildFor(context: Context, name: String): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, name).build()
    }
}
