/*
 * Writes and queries `consume_log`. Per-member history is filtered by a mode code and an inclusive
 * time range, then paged newest first with a (`create_time`, `log_id`) cursor passed from one page
 * to the next. Sums wrap SUM in COALESCE so an empty range gives 0 instead of null.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity

@Dao
interface ConsumeLogDao {
    @Insert
    suspend fun insert(log: ConsumeLogEntity): Long

    /**
     * Lower bound only; type 1 rows dated after today also count.
     */
    @Query("SELECT COUNT(*) FROM consume_log WHERE log_type = 1 AND create_time >= :startOfDay")
    suspend fun countDeductTimesSince(startOfDay: Long): Int

    /**
     * Returns the newest 100 named rows without removing duplicates, so one name can appear many
     * times.
     */
    @Query("SELECT item_name FROM consume_log WHERE item_name IS NOT NULL ORDER BY create_time DESC LIMIT 100")
    suspend fun recentItemNames(): List<String>

    /**
     * BETWEEN includes both `start` and `end`.
     */
    @Query("SELECT COALESCE(SUM(money),0) FROM consume_log WHERE member_id = :memberId AND log_type = 2 AND create_time BETWEEN :start AND :end")
    suspend fun sumConsumeMoney(memberId: Long, start: Long, end: Long): Double

    /**
     * `mode` 0 matches every `log_type`, 1 matches types 1 and 2, 2 matches type 5, and any other
     * value matches nothing and counts 0.
     */
    @Query("SELECT COUNT(*) FROM consume_log WHERE member_id = :memberId AND (:mode = 0 OR (:mode = 1 AND log_type IN (1, 2)) OR (:mode = 2 AND log_type = 5)) AND create_time BETWEEN :start AND :end")
    suspend fun countByMember(memberId: Long, mode: Int, start: Long, end: Long): Int

    @Query(
        "SELECT * FROM consume_log WHERE member_id = :memberId AND (:mode = 0 OR (:mode = 1 AND log_type IN (1, 2)) OR (:mode = 2 AND log_type = 5)) AND create_time BETWEEN :start AND :end " +
                "ORDER BY create_time DESC, log_id DESC LIMIT :limit"
    )
    /**
     * Returns the first page; pass the last row's `create_time` and `log_id` to `getPageAfter` for
     * the next one.
     */
    suspend fun getFirstPage(
        memberId: Long,
        mode: Int,
        start: Long,
        end: Long,
        limit: Int
    ): List<ConsumeLogEntity>

    /**
     * Keyset paging: `log_id` breaks ties, so rows sharing a timestamp are neither skipped nor
     * repeated. With cursor (1000, 7), the page continues with time 1000 and id below 7, then
     * times below 1000.
     */
    @Query(
        "SELECT * FROM consume_log WHERE member_id = :memberId AND (:mode = 0 OR (:mode = 1 AND log_type IN (1, 2)) OR (:mode = 2 AND log_type = 5)) AND create_time BETWEEN :start AND :end " +
                "AND (create_time < :beforeTime OR (create_time = :beforeTime AND log_id < :beforeId)) " +
                "ORDER BY create_time DESC, log_id DESC LIMIT :limit"
    )
    suspend fun getPageAfter(
        memberId: Long,
        mode: Int,
        start: Long,
        end: Long,
        beforeTime: Long,
        beforeId: Long,
        limit: Int
    ): List<ConsumeLogEntity>

    /**
     * Returns 0 when the member has no type 2 rows.
     */
    @Query("SELECT COALESCE(MAX(create_time), 0) FROM consume_log WHERE member_id = :memberId AND log_type = 2")
    suspend fun latestBalanceConsumeTime(memberId: Long): Long

    /**
     * Sums `money` over type 5 rows, while `sumRechargeCredit` sums `balance_delta` over the same
     * rows.
     */
    @Query("SELECT COALESCE(SUM(money),0) FROM consume_log WHERE member_id = :memberId AND log_type = 5 AND create_time BETWEEN :start AND :end")
    suspend fun sumRechargeActual(memberId: Long, start: Long, end: Long): Double

    @Query("SELECT COALESCE(SUM(balance_delta),0) FROM consume_log WHERE member_id = :memberId AND log_type = 5 AND create_time BETWEEN :start AND :end")
    suspend fun sumRechargeCredit(memberId: Long, start: Long, end: Long): Double

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM consume_log WHERE log_id = :logId LIMIT 1")
    suspend fun getById(logId: Long): ConsumeLogEntity?

    @Query("DELETE FROM consume_log WHERE log_id = :logId")
    suspend fun deleteById(logId: Long)
}
