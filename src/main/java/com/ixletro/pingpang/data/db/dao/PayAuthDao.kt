/*
 * Holds the authorization record: `get` reads only the row with `pay_id` 1. `insert` replaces any
 * row with a conflicting key, and `count` reports how many rows exist in total.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixletro.pingpang.data.db.entity.PayAuthEntity

@Dao
interface PayAuthDao {
    @Query("SELECT * FROM pay_auth WHERE pay_id = 1")
    suspend fun get(): PayAuthEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PayAuthEntity): Long

    @Update
    suspend fun update(entity: PayAuthEntity)

    @Query("SELECT COUNT(*) FROM pay_auth")
    suspend fun count(): Int
}
