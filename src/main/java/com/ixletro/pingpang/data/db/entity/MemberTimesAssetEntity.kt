/*
 * Keeps how many visits a member has left on each package, one row per member and package pair,
 * with the package name stored alongside.
 */
package com.ixletro.pingpang.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Deleting a member cascades and removes that member's rows here, and both key columns are indexed
 * for lookups.
 */
@Entity(
    tableName = "member_times_asset",
    primaryKeys = ["member_id", "pkg_id"],
    foreignKeys = [
        ForeignKey(entity = MemberEntity::class, parentColumns = ["member_id"], childColumns = ["member_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = RechargePackageEntity::class, parentColumns = ["pkg_id"], childColumns = ["pkg_id"], onDelete = ForeignKey.SET_NULL)
    ],
    indices = [Index("member_id"), Index("pkg_id")]
)
data class MemberTimesAssetEntity(
    @ColumnInfo(name = "member_id") val memberId: Long,
    @ColumnInfo(name = "pkg_id") val pkgId: Long,
    @ColumnInfo(name = "pkg_name") val pkgName: String,
    @ColumnInfo(name = "remain_times") val remainTimes: Int
)
