/*
 * Reads and edits service items. Lists are ordered by `sort`, then `item_id`, and disabling an
 * item only sets `status` to 0.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ServiceItemDao {
    /**
     * `item_id` fixes the order among items sharing a `sort` value.
     */
    @Query("SELECT * FROM service_item WHERE status = 1 ORDER BY sort, item_id")
    fun observeActive(): Flow<List<ServiceItemEntity>>

    /**
     * `status` DESC lists enabled items (1) before disabled ones (0).
     */
    @Query("SELECT * FROM service_item ORDER BY status DESC, sort, item_id")
    fun observeAll(): Flow<List<ServiceItemEntity>>

    @Query("SELECT * FROM service_item WHERE item_id = :id LIMIT 1")
    suspend fun getById(id: Long): ServiceItemEntity?

    @Query("SELECT * FROM service_item WHERE item_name = :name AND status = 1 LIMIT 1")
    suspend fun getActiveByName(name: String): ServiceItemEntity?

    @Insert
    suspend fun insert(item: ServiceItemEntity): Long

    @Update
    suspend fun update(item: ServiceItemEntity)

    /**
     * Writes whatever status is passed; `softDelete` is the same update with 0.
     */
    @Query("UPDATE service_item SET status = :status WHERE item_id = :id")
    suspend fun updateStatus(id: Long, status: Int)

    @Query("UPDATE service_item SET status = 0 WHERE item_id = :id")
    suspend fun softDelete(id: Long)
}
