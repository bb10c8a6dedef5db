/*
 * Turns store income DAO queries into money summaries, log lists and service rankings for a time
 * range or for today. loadTodayGlance reuses loadPeriodSummary for its money figures, so both
 * views sum income the same way. Each DAO call is a separate suspend query with no enclosing
 * transaction.
 */
package com.ixletro.pingpang.data.repository

import com.ixletro.pingpang.data.db.AppDatabase
import com.ixletro.pingpang.data.db.dao.ServiceRankRow
import com.ixletro.pingpang.data.db.dao.StoreIncomeLogRow
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.util.TimeUtil

class StoreIncomeRepository(private val db: AppDatabase) {
    private val storeIncomeDao = db.storeIncomeDao()

    suspend fun loadPeriodSummary(start: Long, end: Long): StoreIncomePeriodSummary {
        val recharge = storeIncomeDao.sumIncome(start, end, IncomeLogFilter.RECHARGE.mode)
        val cash = storeIncomeDao.sumIncome(start, end, IncomeLogFilter.CASH.mode)
        // Total is added here rather than queried: recharge 120.0 and cash 30.0 give 150.0.
        return StoreIncomePeriodSummary(
            total = recharge + cash,
            recharge = recharge,
            cash = cash
        )
    }

    suspend fun loadTodayGlance(): TodayGlanceSummary {
        // Both bounds come from TimeUtil, running from today's start to tomorrow's start.
        val start = TimeUtil.startOfToday()
        val end = TimeUtil.startOfTomorrow()
        val period = loadPeriodSummary(start, end)
        return TodayGlanceSummary(
            income = period.total,
            recharge = period.recharge,
            cash = period.cash,
            consumeCount = storeIncomeDao.countByType(start, end, ConsumeLogEntity.TYPE_BALANCE),
            guestCount = storeIncomeDao.countByType(start, end, ConsumeLogEntity.TYPE_CASH)
        )
    }

    /**
     * Returns at most 300 rows unless the caller passes another limit.
     */
    suspend fun loadLogs(
        start: Long,
        end: Long,
        filter: IncomeLogFilter,
        limit: Int = 300
    ): List<StoreIncomeLogRow> = storeIncomeDao.getIncomeLogs(start, end, filter.mode, limit)

    suspend fun loadServiceRank(start: Long, end: Long): List<ServiceRankRow> =
        storeIncomeDao.getServiceRank(start, end)
}
