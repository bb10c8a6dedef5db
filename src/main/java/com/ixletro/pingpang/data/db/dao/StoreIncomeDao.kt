package com.ixletro.pingpang.data.db.dao

/**
 * 店铺收入统计 DAO，时间范围由调用方传入 [start, end] 毫秒。
 */
interface StoreIncomeDao {

    suspend fun sumIncome(start: Long, end: Long, mode: Int): Double

    /**
     * Range bounds are caller-supplied milliseconds, as for every query here; limit caps the row
     * count.
     */
    suspend fun getIncomeLogs(start: Long, end: Long, mode: Int, limit: Int): List<StoreIncomeLogRow>

    suspend fun countByType(start: Long, end: Long, logType: Int): Int

    suspend fun getServiceRank(start: Long, end: Long): List<ServiceRankRow>
}
