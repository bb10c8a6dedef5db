package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 服务项目：店铺自由维护的报价库。
 *
 * @property iconKey 图标键，库不存图标数据。
 * @property sort 同 category 内的排序值。
 * @property status 1=启用 0=停用。
 */
@Entity(tableName = "service_item")
data class ServiceItemEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "item_id") val itemId: Long = 0,
    @ColumnInfo(name = "item_name") val itemName: String,
    val category: String? = null,
    @ColumnInfo(name = "original_price") val originalPrice: Double,
    @ColumnInfo(name = "member_price") val memberPrice: Double? = null,
    @ColumnInfo(name = "cost_price") val costPrice: Double? = null,
    val sort: Int = 0,
    val status: Int = 1,
    @ColumnInfo(name = "icon_key", defaultValue = "generic") val iconKey: String = "generic"
)
