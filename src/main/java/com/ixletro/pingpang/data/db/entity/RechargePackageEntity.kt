package com.ixletro.pingpang.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// ==================== 充值套餐 ====================
@Entity(tableName = "recharge_package")
data class RechargePackageEntity(

    @PrimaryKey(autoGenerate = true)
    val pkgId: Long = 0,

    /*
     * 套餐类型：
     * 1余额套餐 / 2次数套餐
     */
    val pkgType: Int,

    // 顾客所需支付金额
    val payAmount: Double,

    // 赠送余额，默认 0
    val giveBalance: Double = 0.0,

    // 赠送次数，默认 0
    val giveTimes: Int = 0,

    // 套餐显示标题
    val pkgName: String,

    // 是否启用，默认 1
    val status: Int = 1
) {
    /**
     * Values for pkgType, which has no default and is saved as a raw Int; renumbering them changes
     * existing rows' meaning.
     */
    companion object {
        const val TYPE_BALANCE = 1
        const val TYPE_TIMES = 2
    }
}
