package com.ixletro.pingpang.data.db.entity

/**
 * orderId is a String, matching OrderRecordEntity.orderId; an id of 0 marks a new row.
 */
data class OrderItemEntity(
    val id: Long = 0,
    val orderId: String,                  // 关联订单号
    val itemId: Long,                     // 关联商品/服务ID
    val sellPrice: Double,                // 实际成交单价
    val num: Int = 1,                     // 数量
    val deductTimes: Int = 0              // 项目抵扣次数（本项消耗的次数）
)
