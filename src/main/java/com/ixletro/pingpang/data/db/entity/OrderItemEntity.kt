/*
 * One line of an order: the service item sold, its actual unit price, quantity and visits
 * deducted, tied to an order record by its string id.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting an order removes its lines, while RESTRICT stops a service item from being deleted as
 * long as any line still points to it.
 */
@Entity(
    tableName = "order_item",
    foreignKeys = [
        ForeignKey(entity = OrderRecordEntity::class, parentColumns = ["order_id"], childColumns = ["order_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = ServiceItemEntity::class, parentColumns = ["item_id"], childColumns = ["item_id"], onDelete = ForeignKey.RESTRICT)
    ],
    indices = [Index("order_id"), Index("item_id")]
)
/**
 * id defaults to 0 so Room assigns it on insert; num defaults to 1 and deductTimes to 0.
 */
data class OrderItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "order_id") val orderId: String,                  // 关联订单号
    @ColumnInfo(name = "item_id") val itemId: Long,                     // 关联商品/服务ID
    @ColumnInfo(name = "sell_price") val sellPrice: Double,                // 实际成交单价
    val num: Int = 1,                     // 数量
    @ColumnInfo(name = "deduct_times") val deductTimes: Int = 0              // 项目抵扣次数（本项消耗的次数）
)
