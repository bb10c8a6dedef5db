package com.ixletro.pingpang.data.db.dao

/** 收入日志行 */
data class StoreIncomeLogRow(
    val logId: Long,
    val logType: Int,
    val memberName: String,
    val itemName: String?,
    val pkgName: String?,
    val money: Double,
    val createTime: Long,
    val iconKey: String? = null
)
