package com.ixletro.pingpang.data.db.entity

data class OrderRecordEntity(
    val orderId: String,
    val memberId: Long? = null,                 // 关联会员ID（非会员可为null）
    val totalMoney: Double,                     // 应付金额
    val realPay: Double,                        // 实付金额
    val payType: Int,                           // 支付方式：1=现金 2=会员余额 3=会员次卡
    val remark: String? = null,                 // 备注
    val createTime: Long = System.currentTimeMillis()
) {
    /**
     * Values stored in payType. They must match the codes listed in that field's comment: cash,
     * balance, times card.
     */
    companion object {
        const val PAY_CASH = 1
        const val PAY_BALANCE = 2
        const val PAY_TIMES = 3
    }
}
