package com.ixletro.pingpang.data.db.dao

/** 服务排行行 */
data class ServiceRankRow(
    val itemName: String,
    val times: Int,
    val amount: Double,
    val iconKey: String? = null
)
