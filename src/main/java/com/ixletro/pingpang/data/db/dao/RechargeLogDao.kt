/*
 * Logs member recharges and reads them back newest first. The queries total today's takings and
 * join `recharge_package` to name a member's latest balance or times package.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ixletro.pingpang.data.db.entity.RechargeLogEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RechargeLogDao {
    @Insert
    suspend fun insert(log: RechargeLogEntity): Long

    @Query("SELECT * FROM recharge_log WHERE member_id = :memberId ORDER BY create_time DESC")
    fun observeByMember(memberId: Long): Flow<List<RechargeLogEntity>>

    /**
     * Matches on four values with no id, so every row equal in all four is deleted, including two
     * identical recharges in the same millisecond. Amounts are compared as exact REAL equality.
     */
    @Query("DELETE FROM recharge_log WHERE member_id = :memberId AND pay_money = :payMoney AND add_balance = :addBalance AND create_time = :createTime")
    suspend fun deleteMatching(memberId: Long, payMoney: Double, addBalance: Double, createTime: Long)

    @Query("SELECT COALESCE(SUM(pay_money),0) FROM recharge_log WHERE create_time >= :startOfDay")
    suspend fun sumPayMoneySince(startOfDay: Long): Double

    @Query("SELECT COUNT(*) FROM recharge_log WHERE create_time >= :startOfDay")
    suspend fun countSince(startOfDay: Long): Int

    /**
     * The INNER JOIN drops logs whose `pkg_id` has no package row. Soft-deleted packages still
     * match, since `status` is not filtered, and the result is null when nothing matches.
     */
    @Query(
        "SELECT p.pkg_name FROM recharge_log l INNER JOIN recharge_package p ON p.pkg_id = l.pkg_id " +
                "WHERE l.member_id = :memberId AND p.pkg_type = 1 ORDER BY l.create_time DESC LIMIT 1"
    )
    suspend fun getLatestBalancePackageName(memberId: Long): String?

    @Query(
        "SELECT p.pkg_name FROM recharge_log l INNER JOIN recharge_package p ON p.pkg_id = l.pkg_id " +
                "WHERE l.member_id = :memberId AND p.pkg_type = 2 ORDER BY l.create_time DESC LIMIT 1"
    )
    suspend fun getLatestTimesPackageName(memberId: Long): String?
}
