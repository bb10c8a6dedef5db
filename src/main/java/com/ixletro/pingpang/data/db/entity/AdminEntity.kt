package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 管理员账号实体
 */
@Entity(tableName = "admin")
data class AdminEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val username: String,              // 登录名
    val password: String,
    @ColumnInfo(name = "real_name") val realName: String? = null,
    val phone: String? = null,
    val role: Int = 1,
    @ColumnInfo(name = "create_time") val createTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "last_login") val lastLogin: Long? = null,
    val status: Int = 1
)
