package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.ixletro.pingpang.data.db.entity.OrderItemEntity
import com.ixletro.pingpang.data.db.entity.OrderRecordEntity

@Dao
interface OrderDao {
    @Insert
    suspend fun insertOrder(order: OrderRecordEntity)

    @Insert
    suspend fun insertItems(items: List<OrderItemEntity>)

    /**
     * The order is inserted before its items, so the item rows are written after the parent row
     * exists. One transaction: if an item fails, the order row is rolled back with it.
     */
    @Transaction
    suspend fun insertOrderWithItems(order: OrderRecordEntity, items: List<OrderItemEntity>) {
        insertOrder(order)
        insertItems(items)
    }

    /**
     * Counts orders by create_time, with no upper time bound.
     */
    @Query("SELECT COUNT(*) FROM order_record WHERE create_time >= :startOfDay")
    suspend fun countSince(startOfDay: Long): Int

    /**
     * Counts pay_type 1 only; COALESCE yields 0 when nothing matches.
     */
    @Query(
        """
        SELECT COALESCE(SUM(real_pay),0) FROM order_record
        WHERE create_time >= :startOfDay AND pay_type = 1
        """
    )
    suspend fun sumCashSince(startOfDay: Long): Double
}
