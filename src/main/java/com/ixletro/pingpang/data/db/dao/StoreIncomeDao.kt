/*
 * Reads income data from consume_log over a [start, end) millisecond window: a summed total, a
 * newest-first log list, per-type counts and a per-item ranking. The total and the list share one
 * mode filter, so they agree whenever limit covers every matching row.
 */
package com.ixletro.pingpang.data.db.dao

import androidx.room.Dao
import androidx.room.Query

/**
 * 店铺收入统计 DAO，时间范围由调用方传入 [start, end) 毫秒。
 */
@Dao
interface StoreIncomeDao {

    /**
     * mode is IncomeLogFilter.mode: 1 recharge 实收 (type 5 money), 2 walk-in cash (type 3), 0 both.
     */
    @Query(
        "SELECT COALESCE(SUM(money), 0) FROM consume_log WHERE create_time >= :start AND create_time < :end " +
            "AND ((:mode IN (0, 1) AND log_type = 5) OR (:mode IN (0, 2) AND log_type = 3))"
    )
    /**
     * COALESCE makes an empty window return 0, and a mode outside 0 to 2 matches no rows, so it
     * also yields 0.
     */
    suspend fun sumIncome(start: Long, end: Long, mode: Int): Double

    /**
     * Logs without a member show 散客. Only type 3 rows get an icon, taken from the same-named
     * service_item with the highest status, then the lowest item_id.
     */
    @Query(
        "SELECT c.log_id AS logId, c.log_type AS logType, COALESCE(m.name, '散客') AS memberName, " +
            "c.item_name AS itemName, c.pkg_name AS pkgName, c.money AS money, c.create_time AS createTime, " +
            "CASE WHEN c.log_type = 3 THEN (SELECT s.icon_key FROM service_item s WHERE s.item_name = c.item_name " +
            "ORDER BY s.status DESC, s.item_id LIMIT 1) END AS iconKey " +
            "FROM consume_log c LEFT JOIN member m ON m.member_id = c.member_id " +
            "WHERE c.create_time >= :start AND c.create_time < :end " +
            "AND ((:mode IN (0, 1) AND c.log_type = 5) OR (:mode IN (0, 2) AND c.log_type = 3)) " +
            "ORDER BY c.create_time DESC, c.log_id DESC LIMIT :limit"
    )
    /**
     * Rows with the same create_time are ordered by log_id, so their order stays fixed.
     */
    suspend fun getIncomeLogs(start: Long, end: Long, mode: Int, limit: Int): List<StoreIncomeLogRow>

    @Query("SELECT COUNT(*) FROM consume_log WHERE log_type = :logType AND create_time >= :start AND create_time < :end")
    suspend fun countByType(start: Long, end: Long, logType: Int): Int

    /**
     * Member consumes (type 2) and walk-in sales (type 3) grouped by item name; most sold first.
     */
    @Query(
        "SELECT c.item_name AS itemName, COUNT(*) AS times, SUM(c.money) AS amount, " +
            "(SELECT s.icon_key FROM service_item s WHERE s.item_name = c.item_name " +
            "ORDER BY s.status DESC, s.item_id LIMIT 1) AS iconKey FROM consume_log c " +
            "WHERE c.log_type IN (2, 3) AND c.item_name IS NOT NULL AND c.create_time >= :start AND c.create_time < :end " +
            "GROUP BY c.item_name ORDER BY times DESC, amount DESC, itemName"
    )
    /**
     * Rows with a null item_name are left out. Items sold the same number of times are ordered by
     * amount, then by name.
     */
    suspend fun getServiceRank(start: Long, end: Long): List<ServiceRankRow>
}
