/*
 * Appends operation-log rows and lists the ones for a single item, newest first.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ixletro.pingpang.data.db.entity.ServiceItemOpLogEntity

@Dao
interface ServiceItemOpLogDao {
    @Insert
    suspend fun insert(log: ServiceItemOpLogEntity): Long

    @Query("SELECT * FROM service_item_op_log WHERE item_id = :itemId ORDER BY create_time DESC")
    suspend fun listByItem(itemId: Long): List<ServiceItemOpLogEntity>
}
