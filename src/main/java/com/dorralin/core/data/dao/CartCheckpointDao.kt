package com.dorralin.core.data.dao

import androidx.room.Dao

/** Handed to the sync wiring (ServicesFactory); no member of it is called in the code. */
@Dao
interface CartCheckpointDao
