package com.ixletro.pingpang.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// ==================== 充值记录表 ====================
@Entity(tableName = "recharge_log")
data class RechargeLogEntity(

    @PrimaryKey(autoGenerate = true)
    val logId: Long = 0,

    // 关联会员ID
    val memberId: Long,

    // 选用的充值套餐ID，可为空
    val pkgId: Long? = null,

    // 本次充值实付金额
    val payMoney: Double,

    // 本次增加余额数值
    val addBalance: Double,

    // 本次增加可用次数数值
    val addTimes: Int,

    // 支付方式，默认 1
    val payType: Int = 1,

    // 充值记录创建时间
    val createTime: Long = System.currentTimeMillis()
)
