/*
 * Manages recharge packages that are disabled but never deleted. The usage counts join member rows
 * so they can report whether members still hold value from a package.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ixletro.pingpang.data.db.entity.RechargePackageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RechargePackageDao {
    /**
     * Active packages are grouped by type and ordered by price within each group.
     */
    @Query("SELECT * FROM recharge_package WHERE status = 1 ORDER BY pkg_type, pay_amount")
    fun observeActive(): Flow<List<RechargePackageEntity>>

    /**
     * Within each type, active rows come first, then the newest id.
     */
    @Query("SELECT * FROM recharge_package ORDER BY pkg_type, status DESC, pkg_id DESC")
    fun observeAll(): Flow<List<RechargePackageEntity>>

    @Query("SELECT * FROM recharge_package WHERE pkg_id = :id LIMIT 1")
    suspend fun getById(id: Long): RechargePackageEntity?

    @Insert
    suspend fun insert(pkg: RechargePackageEntity): Long

    @Update
    suspend fun update(pkg: RechargePackageEntity)

    /**
     * Keeps the row, so recharge-log joins can still resolve the package name.
     */
    @Query("UPDATE recharge_package SET status = 0 WHERE pkg_id = :id")
    suspend fun softDelete(id: Long)

    /**
     * Counts unfinished times assets of this package held by members; used-up
     * assets do not count.
     */
    @Query(
        """
        SELECT COUNT(*)
        FROM member_times_asset a
        INNER JOIN member m ON m.member_id = a.member_id
        WHERE a.pkg_id = :pkgId
          AND a.remain_times > 0
        """
    )
    /**
     * The join with `member` leaves out assets whose member row no longer exists.
     */
    suspend fun countActiveTimesUsage(pkgId: Long): Int

    @Query(
        """
        SELECT COUNT(*)
        FROM recharge_log l
        INNER JOIN member m ON m.member_id = l.member_id
        INNER JOIN recharge_package p ON p.pkg_id = l.pkg_id
        WHERE l.pkg_id = :pkgId
          AND p.pkg_type = 1
          AND m.balance > 0
        """
    )
    /**
     * Counts log rows, not members: one member with a positive balance who bought this type 1
     * package twice counts 2.
     */
    suspend fun countActiveBalanceUsage(pkgId: Long): Int
}
