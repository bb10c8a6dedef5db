package com.ixletro.pingpang.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 服务项目：店铺自由维护的报价库。
 *
 * @property iconKey 图标键，库不存图标数据。
 * @property sort 同 category 内的排序值。
 * @property status 1=启用 0=停用。
 */
@Entity(
    tableName = "service_items",
    indices = [
        Index(value = ["status"]),
        Index(value = ["category", "sort"])
    ]
)
/**
 * The (category, sort) index serves ordering within a category; status is indexed alone for
 * filtering by enabled state.
 */
data class ServiceItemEntity(
    @PrimaryKey(autoGenerate = true)
    val itemId: Long = 0,
    val itemName: String,
    val category: String? = null,
    val originalPrice: Double,
    val memberPrice: Double? = null,
    val costPrice: Double? = null,
    val sort: Int = 0,
    val status: Int = 1,
    val iconKey: String = "generic"
)
