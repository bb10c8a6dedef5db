/*
 * Defines the consume_log Room table, with one row per account movement and a nullable link to
 * member. Deleting a member keeps its logs but sets member_id to null, and the income queries then
 * show those rows as 散客.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 消耗日志表
 * logType: 1=按次消耗 2=按金额扣款 3=现金消费 4=手动操作 5=充值
 * balanceAfter / timesAfter 用于账户流水快照，可为空。
 */
@Entity(
    tableName = "consume_log",
    foreignKeys = [ForeignKey(entity = MemberEntity::class, parentColumns = ["member_id"], childColumns = ["member_id"], onDelete = ForeignKey.SET_NULL)],
    indices = [Index("member_id")]
)
/**
 * With the defaults, a row has zero deltas and the current time. item_name and pkg_name store
 * names at write time, not ids, so renaming an item later leaves past rows unchanged.
 */
data class ConsumeLogEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "log_id") val logId: Long = 0,
    @ColumnInfo(name = "member_id") val memberId: Long? = null,        // 可为null
    @ColumnInfo(name = "log_type") val logType: Int,                  // 1=按次消耗 2=按金额扣款 3=现金消费 4=手动操作 5=充值
    @ColumnInfo(name = "times_delta") val timesDelta: Int = 0,           // 次数变动
    @ColumnInfo(name = "balance_delta") val balanceDelta: Double = 0.0,    // 余额变动
    val money: Double = 0.0,           // 实付金额
    @ColumnInfo(name = "item_name") val itemName: String? = null,      // 消费项目名快照
    @ColumnInfo(name = "pkg_name") val pkgName: String? = null,       // 使用套餐快照（可为空）
    @ColumnInfo(name = "balance_after") val balanceAfter: Double? = null,  // 流水后余额
    @ColumnInfo(name = "times_after") val timesAfter: Int? = null,       // 流水后剩余次数
    val remark: String? = null,        // 操作备注
    @ColumnInfo(name = "create_time") val createTime: Long = System.currentTimeMillis()
) {
    /**
     * These constants match the log_type values that the queries write as literals, such as 3 and
     * 5 in the income filters.
     */
    companion object {
        const val TYPE_DEDUCT_TIMES = 1
        const val TYPE_BALANCE = 2
        const val TYPE_CASH = 3
        const val TYPE_MANUAL = 4
        const val TYPE_RECHARGE = 5
    }
}
