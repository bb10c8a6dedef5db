/*
 * Header of one sale, keyed by a caller-supplied string order id, recording amount due, amount
 * paid, payment method and creation time in epoch milliseconds; order lines refer to it by that
 * id.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a member keeps the order and sets its member_id to null, the same state as a non-member
 * sale.
 */
@Entity(
    tableName = "order_record",
    foreignKeys = [ForeignKey(entity = MemberEntity::class, parentColumns = ["member_id"], childColumns = ["member_id"], onDelete = ForeignKey.SET_NULL)],
    indices = [Index("member_id")]
)
data class OrderRecordEntity(
    @PrimaryKey @ColumnInfo(name = "order_id") val orderId: String,
    @ColumnInfo(name = "member_id") val memberId: Long? = null,                 // 关联会员ID（非会员可为null）
    @ColumnInfo(name = "total_money") val totalMoney: Double,                     // 应付金额
    @ColumnInfo(name = "real_pay") val realPay: Double,                        // 实付金额
    @ColumnInfo(name = "pay_type") val payType: Int,                           // 支付方式：1=现金 2=会员余额 3=会员次卡
    val remark: String? = null,                 // 备注
    @ColumnInfo(name = "create_time") val createTime: Long = System.currentTimeMillis()
) {
    /**
     * payType is a plain Int, so a code outside these three is stored as given.
     */
    companion object {
        const val PAY_CASH = 1
        const val PAY_BALANCE = 2
        const val PAY_TIMES = 3
    }
}
