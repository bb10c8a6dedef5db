package com.ixletro.pingpang.data.db.entity

/**
 * Remaining uses of one package for one member, keyed by memberId and pkgId.
 */
data class MemberTimesAssetEntity(
    val memberId: Long,
    val pkgId: Long,
    val pkgName: String,
    val remainTimes: Int
)
