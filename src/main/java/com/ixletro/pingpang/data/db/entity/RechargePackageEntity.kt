/*
 * Defines a top-up offer in the Room table recharge_package, where the customer pays payAmount and
 * receives giveBalance and/or giveTimes. Its pkg_id is the key that recharge_log rows point to.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// ==================== 充值套餐 ====================
@Entity(tableName = "recharge_package")
data class RechargePackageEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pkg_id") val pkgId: Long = 0,

    /*
     * 套餐类型：
     * 1余额套餐 / 2次数套餐
     */
    @ColumnInfo(name = "pkg_type") val pkgType: Int,

    // 顾客所需支付金额
    @ColumnInfo(name = "pay_amount") val payAmount: Double,

    // 赠送余额，默认 0
    @ColumnInfo(name = "give_balance") val giveBalance: Double = 0.0,

    // 赠送次数，默认 0
    @ColumnInfo(name = "give_times") val giveTimes: Int = 0,

    // 套餐显示标题
    @ColumnInfo(name = "pkg_name") val pkgName: String,

    // 是否启用，默认 1
    val status: Int = 1
) {
    /**
     * Values for pkgType: 1 marks a balance package and 2 a times package.
     */
    companion object {
        const val TYPE_BALANCE = 1
        const val TYPE_TIMES = 2
    }
}
