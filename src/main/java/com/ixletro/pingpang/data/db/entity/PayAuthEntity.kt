package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// ==================== 卖家支付授权 ====================
@Entity(tableName = "pay_auth")
data class PayAuthEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pay_id") val payId: Long = 0,

    // 店铺编号
    @ColumnInfo(name = "shop_id") val shopId: String = "",

    // 激活码
    @ColumnInfo(name = "activate_code") val activateCode: String = "",

    /*
     * 购买版本：
     * 1 = 免费试用版
     * 2 = 付费版
     */
    @ColumnInfo(name = "buy_version") val buyVersion: Int = 1,

    // 本次购买开通天数，默认 30
    @ColumnInfo(name = "buy_days") val buyDays: Int = 30,

    // 本次支付金额
    @ColumnInfo(name = "pay_money") val payMoney: Double = 0.0,

    // 支付/授权记录创建时间
    @ColumnInfo(name = "pay_time") val payTime: Long = System.currentTimeMillis(),

    // 店铺名称
    @ColumnInfo(name = "shop_name") val shopName: String,

    // 门店地址
    val address: String? = null,

    // 门店联系电话
    @ColumnInfo(name = "contact_phone") val contactPhone: String? = null,

    // 营业时间
    @ColumnInfo(name = "business_hour") val businessHour: String? = null,

    // 门店 Logo 本地路径
    @ColumnInfo(name = "logo_local_path") val logoLocalPath: String? = null,

    // 注册日期（时间戳）
    @ColumnInfo(name = "register_date") val registerDate: Long = System.currentTimeMillis(),

    // 到期时间
    @ColumnInfo(name = "expire_time") val expireTime: Long,

    // 当前版本类型：1 试用版，2 付费版
    @ColumnInfo(name = "version_type") val versionType: Int = VERSION_TRIAL,

    // 限制最大会员数；默认 50
    @ColumnInfo(name = "max_member") val maxMember: Int = 50,

    // 授权状态，默认 1
    val status: Int = 1
) {
    /**
     * Version codes for versionType, numbered the same way as buyVersion; they are stored as plain
     * Int columns, so the entity itself does not reject other values.
     */
    companion object {
        const val VERSION_TRIAL = 1
        const val VERSION_PAID = 2
    }
}
