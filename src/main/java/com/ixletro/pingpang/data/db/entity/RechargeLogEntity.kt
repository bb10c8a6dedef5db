/*
 * Records one member top-up as a row of the Room table recharge_log. Deleting a member cascades to
 * its logs, while deleting a package only sets pkg_id to null, which is why that field is
 * nullable. Both foreign-key columns are indexed so these lookups and constraint checks avoid
 * scanning the table.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

// ==================== 充值记录表 ====================
@Entity(
    tableName = "recharge_log",
    foreignKeys = [
        ForeignKey(entity = MemberEntity::class, parentColumns = ["member_id"], childColumns = ["member_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = RechargePackageEntity::class, parentColumns = ["pkg_id"], childColumns = ["pkg_id"], onDelete = ForeignKey.SET_NULL)
    ],
    indices = [Index("member_id"), Index("pkg_id")]
)
/**
 * Cash paid is kept apart from the credit granted, so one row can add balance, times or both.
 */
data class RechargeLogEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "log_id") val logId: Long = 0,

    // 关联会员ID
    @ColumnInfo(name = "member_id") val memberId: Long,

    // 选用的充值套餐ID，可为空
    @ColumnInfo(name = "pkg_id") val pkgId: Long? = null,

    // 本次充值实付金额
    @ColumnInfo(name = "pay_money") val payMoney: Double,

    // 本次增加余额数值
    @ColumnInfo(name = "add_balance") val addBalance: Double,

    // 本次增加可用次数数值
    @ColumnInfo(name = "add_times") val addTimes: Int,

    // 支付方式，默认 1
    @ColumnInfo(name = "pay_type") val payType: Int = 1,

    // 充值记录创建时间
    @ColumnInfo(name = "create_time") val createTime: Long = System.currentTimeMillis()
)
