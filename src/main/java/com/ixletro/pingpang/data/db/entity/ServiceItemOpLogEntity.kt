/*
 * Defines the Room table service_item_op_log, which holds one row per recorded change to a service
 * item. Each row points to service_item through item_id with a cascading foreign key, so deleting
 * an item also deletes its log rows. The index on item_id serves lookups by item. createTime
 * defaults to the current wall-clock milliseconds when the object is built.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 服务项目操作留痕：名称/价格/启停等变更各追加一行。
 *
 * @property itemId 目标项目 id。
 * @property action 动作键，见 [ACTION_NAME] / [ACTION_PRICE] / [ACTION_ENABLE] / [ACTION_DISABLE] / [ACTION_CREATE] / [ACTION_UPDATE]。
 * @property detail 人类可读变更串。
 */
@Entity(
    tableName = "service_item_op_log",
    foreignKeys = [ForeignKey(entity = ServiceItemEntity::class, parentColumns = ["item_id"], childColumns = ["item_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["item_id"])]
)
data class ServiceItemOpLogEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "log_id") val logId: Long = 0,
    @ColumnInfo(name = "item_id") val itemId: Long,
    val action: String,
    val detail: String,
    @ColumnInfo(name = "create_time") val createTime: Long = System.currentTimeMillis()
) {
    /**
     * The action column is a plain String, so Room stores any value and does not limit it to these
     * keys.
     */
    companion object {
        const val ACTION_CREATE = "CREATE"
        const val ACTION_UPDATE = "UPDATE"
        const val ACTION_NAME = "NAME"
        const val ACTION_PRICE = "PRICE"
        const val ACTION_ENABLE = "ENABLE"
        const val ACTION_DISABLE = "DISABLE"
    }
}
