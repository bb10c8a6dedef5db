package com.ixletro.pingpang.data.db.entity

/**
 * 管理员账号实体
 */
data class AdminEntity(
    val id: Long = 0,
    val username: String,              // 登录名
    val password: String,
    val realName: String? = null,
    val phone: String? = null,
    val role: Int = 1,
    val createTime: Long = System.currentTimeMillis(),
    val lastLogin: Long? = null,
    val status: Int = 1
)
