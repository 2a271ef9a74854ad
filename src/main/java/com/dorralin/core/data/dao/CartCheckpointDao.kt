package com.dorralin.core.data.dao

import androidx.room.Dao

/** The queue cache as the sync wiring (ServicesFactory) hands it to the snapshot restore. */
@Dao
interface CartCheckpointDao : QueueDao
