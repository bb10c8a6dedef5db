package com.ixletro.pingpang.data.db.entity

/**
 * 消耗日志表
 * logType: 1=按次消耗 2=按金额扣款 3=现金消费 4=手动操作 5=充值
 * balanceAfter / timesAfter 用于账户流水快照，可为空。
 */
data class ConsumeLogEntity(
    val logId: Long = 0,
    val memberId: Long? = null,        // 可为null
    val logType: Int,                  // 1=按次消耗 2=按金额扣款 3=现金消费 4=手动操作 5=充值
    val timesDelta: Int = 0,           // 次数变动
    val balanceDelta: Double = 0.0,    // 余额变动
    val money: Double = 0.0,           // 实付金额
    val itemName: String? = null,      // 消费项目名快照
    val pkgName: String? = null,       // 使用套餐快照（可为空）
    val balanceAfter: Double? = null,  // 流水后余额
    val timesAfter: Int? = null,       // 流水后剩余次数
    val remark: String? = null,        // 操作备注
    val createTime: Long = System.currentTimeMillis()
) {
    /**
     * These constants match the logType codes in the class doc. The field holds a plain Int, so
     * renumbering a constant would make existing logs read as a different type.
     */
    companion object {
        const val TYPE_DEDUCT_TIMES = 1
        const val TYPE_BALANCE = 2
        const val TYPE_CASH = 3
        const val TYPE_MANUAL = 4
        const val TYPE_RECHARGE = 5
    }
}
