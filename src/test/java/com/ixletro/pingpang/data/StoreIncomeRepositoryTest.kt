/*
 * Runs StoreIncomeRepository over a new in-memory database. One test seeds logs by hand at times
 * from 999 to 5000 and checks period sums, filtered newest-first lists and the per-item ranking.
 * The other writes through MemberRepository and checks today's totals.
 */
package com.ixletro.pingpang.data

import androidx.room.Room
import com.ixletro.pingpang.data.db.AppDatabase
import com.ixletro.pingpang.data.db.dao.ServiceRankRow
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.data.repository.IncomeLogFilter
import com.ixletro.pingpang.data.repository.MemberRepository
import com.ixletro.pingpang.data.repository.StoreIncomePeriodSummary
import com.ixletro.pingpang.data.repository.StoreIncomeRepository
import com.ixletro.pingpang.data.repository.TodayGlanceSummary
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreIncomeRepositoryTest {
    private lateinit var db: AppDatabase
    private lateinit var repo: StoreIncomeRepository

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        repo = StoreIncomeRepository(db)
    }

    @After
    fun close() = db.close()

    @Test
    fun sumsRowsAndRankOverRange() = runBlocking {
        db.serviceItemDao().insert(ServiceItemEntity(itemName = "台费 1 小时", originalPrice = 30.0, iconKey = "table_fee"))
        db.serviceItemDao().insert(ServiceItemEntity(itemName = "私教 1 节", originalPrice = 150.0, iconKey = "coach"))
        val id = db.memberDao().insert(MemberEntity(name = "张三", phone = ""))
        val dao = db.consumeLogDao()
        suspend fun log(type: Int, item: String, money: Double, time: Long, member: Long? = id) =
            dao.insert(ConsumeLogEntity(memberId = member, logType = type, itemName = item, money = money, createTime = time))
        log(5, "充值", 100.0, 1000)
        log(3, "台费 1 小时", 30.0, 2000, null)
        log(2, "私教 1 节", 150.0, 3000)
        log(2, "台费 1 小时", 30.0, 3000)
        log(3, "台费 1 小时", 30.0, 4000, null)
        log(3, "私教 1 节", 999.0, 5000, null) // end is exclusive
        // At 999, just before the start of every range used here, so this recharge is always left
        // out.
        log(5, "充值", 999.0, 999)

        // Within 1000 to 5000, recharge is 100 and cash is 30 + 30 = 60, for a total of 160. The
        // two type-2 balance spends at 3000 add nothing.
        assertEquals(StoreIncomePeriodSummary(160.0, 100.0, 60.0), repo.loadPeriodSummary(1000, 5000))
        val all = repo.loadLogs(1000, 5000, IncomeLogFilter.ALL)
        // The 3000 ms rows are absent, so the ALL list holds only recharges and cash sales, newest
        // first.
        assertEquals(listOf(4000L, 2000L, 1000L), all.map { it.createTime })
        // A row with no member shows as 散客, and a member row shows the member's name.
        assertEquals(listOf("散客", "散客", "张三"), all.map { it.memberName })
        // The two cash sales get the icon key of the service item with their name, and the
        // recharge gets null.
        assertEquals(listOf("table_fee", "table_fee", null), all.map { it.iconKey })
        assertEquals(listOf(5), repo.loadLogs(1000, 5000, IncomeLogFilter.RECHARGE).map { it.logType })
        assertEquals(listOf(3, 3), repo.loadLogs(1000, 5000, IncomeLogFilter.CASH).map { it.logType })
        assertEquals(1, repo.loadLogs(1000, 5000, IncomeLogFilter.ALL, limit = 1).size)
        // countByType still sees the two type-2 rows that the income lists leave out.
        assertEquals(2, db.storeIncomeDao().countByType(1000, 5000, 2))

        // Type-2 spends do enter the ranking. 台费 has 3 sales worth 90 and is listed before 私教,
        // which has 1 sale worth 150.
        assertEquals(
            listOf(ServiceRankRow("台费 1 小时", 3, 90.0, "table_fee"), ServiceRankRow("私教 1 节", 1, 150.0, "coach")),
            repo.loadServiceRank(1000, 5000),
        )
        assertEquals(emptyList<ServiceRankRow>(), repo.loadServiceRank(6000, 7000))
    }

    @Test
    fun todayGlanceCountsTodaysWrites() = runBlocking {
        val members = MemberRepository(db)
        val m = members.getById(members.insert(MemberEntity(name = "李四", phone = "139")))!!
        // Credit 120 for 100 paid, then a 30 balance spend, then a 30 walk-in sale.
        members.consumeService(members.recharge(m, 120.0, 100.0), "台费", 30.0)
        members.recordAnonymousConsume("台费", 30.0)
        // 130 is the 100 paid plus the 30 cash; 100 and 30 are those parts, and each count is 1.
        // The 30 balance spend enters none of the sums.
        assertEquals(TodayGlanceSummary(130.0, 100.0, 30.0, 1, 1), repo.loadTodayGlance())
    }
}
