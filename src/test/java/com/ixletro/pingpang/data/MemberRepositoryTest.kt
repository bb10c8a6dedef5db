/*
 * Checks MemberRepository against a new in-memory Room database for each test. It covers recharge,
 * consume and walk-in writes; which logs can be undone; member search with its fallback to recent
 * members; keyset paging of a member's log with tied times; and an order saved with its items or
 * not at all.
 */
package com.ixletro.pingpang.data

import androidx.room.Room
import com.ixletro.pingpang.data.db.AppDatabase
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.OrderItemEntity
import com.ixletro.pingpang.data.db.entity.OrderRecordEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.data.repository.MemberRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemberRepositoryTest {
    private lateinit var db: AppDatabase
    private lateinit var repo: MemberRepository

    @Before
    fun open() {
        // allowMainThreadQueries lets runBlocking call DAOs on the test thread. An in-memory
        // database is gone after close, so tests share no rows.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        repo = MemberRepository(db)
    }

    @After
    fun close() = db.close()

    /**
     * Inserts through the repository and reads the row back, so the test gets the stored defaults
     * and the generated id.
     */
    private fun member(name: String = "张三", phone: String = "13800001111", balance: Double = 0.0) = runBlocking {
        val id = repo.insert(MemberEntity(name = name, phone = phone, balance = balance))
        repo.getById(id)!!
    }

    /**
     * Mode 0 with the range 0 to Long.MAX_VALUE takes every log of the member, up to 100 rows.
     */
    private fun logs(memberId: Long) = runBlocking { repo.getConsumeLogsFirstPage(memberId, 0, 0, Long.MAX_VALUE, 100) }

    @Test
    fun rechargeConsumeAndWalkInWrite() = runBlocking {
        val m = member()
        // Credit 120 for a payment of 100: the balance grows by the credit, while the log's money
        // field keeps the 100 paid.
        val after = repo.recharge(m, 120.0, 100.0)
        assertEquals(120.0, after.balance, 0.0)
        val recharge = logs(m.memberId).single()
        assertEquals(ConsumeLogEntity.TYPE_RECHARGE, recharge.logType)
        assertEquals(120.0, recharge.balanceDelta, 0.0)
        assertEquals(100.0, recharge.money, 0.0)
        val rl = db.rechargeLogDao().observeByMember(m.memberId).first().single()
        assertEquals(100.0, rl.payMoney, 0.0)
        assertEquals(120.0, rl.addBalance, 0.0)
        assertEquals(recharge.createTime, rl.createTime)

        // The item name is trimmed before it is stored, as the check below shows.
        val consumed = repo.consumeService(after, " 台费 1 小时 ", 30.0)
        assertEquals(90.0, repo.getById(m.memberId)!!.balance, 0.0)
        val c = logs(m.memberId).first { it.logType == ConsumeLogEntity.TYPE_BALANCE }
        assertEquals("台费 1 小时", c.itemName)
        assertEquals(-30.0, c.balanceDelta, 0.0)
        assertEquals(90.0, c.balanceAfter!!, 0.0)
        assertEquals(c.createTime, repo.getById(m.memberId)!!.lastConsume)
        // The returned member equals the stored row, so callers can pass it straight to the next
        // write.
        assertEquals(consumed, repo.getById(m.memberId))

        // Spending 100 from 90, or crediting 50 for 60 paid, throws IllegalArgumentException, and
        // the balance stays 90.
        assertTrue(runCatching { repo.consumeService(consumed, "私教", 100.0) }.exceptionOrNull() is IllegalArgumentException)
        assertTrue(runCatching { repo.recharge(consumed, 50.0, 60.0) }.exceptionOrNull() is IllegalArgumentException)
        assertEquals(90.0, repo.getById(m.memberId)!!.balance, 0.0)

        repo.recordAnonymousConsume("三星球 12 个", 15.0)
        // Walk-in sales are found by a null member_id, since no member is tied to them.
        val cash = db.query("SELECT log_id FROM consume_log WHERE member_id IS NULL", null)
            .use { it.moveToFirst(); it.getLong(0) }
        val walkIn = repo.getConsumeLog(cash)!!
        assertEquals(ConsumeLogEntity.TYPE_CASH, walkIn.logType)
        assertEquals(15.0, walkIn.money, 0.0)
        assertEquals(0.0, walkIn.balanceDelta, 0.0)
    }

    @Test
    fun undoRules() = runBlocking {
        val m = member()
        repo.recharge(m, 100.0, 80.0)
        val rechargeId = logs(m.memberId).single().logId
        val first = repo.consumeService(repo.getById(m.memberId)!!, "台费", 30.0)
        // The 2 ms pause gives the second consume a later creation time, which fixes the
        // newest-first order below.
        Thread.sleep(2)
        repo.consumeService(first, "私教", 50.0)
        // Type 2 marks balance consumes here. The list is newest first, so the later consume is
        // destructured as second.
        val (second, firstLog) = logs(m.memberId).filter { it.logType == 2 }

        // Undoing the newer consume restores its price and moves last visit back to the older one.
        assertNull(repo.reverseConsumeLog(second.logId))
        assertEquals(70.0, repo.getById(m.memberId)!!.balance, 0.0)
        assertEquals(firstLog.createTime, repo.getById(m.memberId)!!.lastConsume)
        assertNull(repo.getConsumeLog(second.logId))

        // 70 left cannot give back a 100 credit: refused, nothing changed.
        assertEquals("当前余额不够退回这笔到账，无法撤销", repo.reverseConsumeLog(rechargeId))
        assertEquals(70.0, repo.getById(m.memberId)!!.balance, 0.0)
        assertEquals(1, db.rechargeLogDao().observeByMember(m.memberId).first().size)

        assertNull(repo.reverseConsumeLog(firstLog.logId))
        // With no consume left, lastConsume falls back to 0.
        assertEquals(0L, repo.getById(m.memberId)!!.lastConsume)
        assertNull(repo.reverseConsumeLog(rechargeId))
        assertEquals(0.0, repo.getById(m.memberId)!!.balance, 0.0)
        // Undoing a recharge removes its recharge-log row as well as the consume-log entry.
        assertTrue(db.rechargeLogDao().observeByMember(m.memberId).first().isEmpty())
        assertTrue(logs(m.memberId).isEmpty())

        repo.recordAnonymousConsume("台费", 30.0)
        val cashId = db.query("SELECT log_id FROM consume_log", null).use { it.moveToFirst(); it.getLong(0) }
        // A walk-in sale can be undone, and its log row is then deleted.
        assertNull(repo.reverseConsumeLog(cashId))
        assertNull(repo.getConsumeLog(cashId))

        // A log written straight through the DAO with type DEDUCT_TIMES is refused with its own
        // message, and an unknown id gets another.
        val manual = db.consumeLogDao().insert(ConsumeLogEntity(memberId = m.memberId, logType = ConsumeLogEntity.TYPE_DEDUCT_TIMES))
        assertEquals("这笔记录不能撤销", repo.reverseConsumeLog(manual))
        assertEquals("记录不存在", repo.reverseConsumeLog(9999))
    }

    @Test
    fun searchWithAndWithoutMatch() = runBlocking {
        // With no members at all, a missed search does not switch to recent members.
        assertFalse(repo.browse("无此人").first().showingRecent)
        val a = member("张三", "13800001111")
        val b = member("李四", "13900002222")
        // The keyword is trimmed and matches part of a name.
        assertEquals(listOf("李四"), repo.browse(" 李 ").first().members.map { it.name })
        // A phone fragment matches too: 0111 appears only in 13800001111.
        assertEquals(listOf("张三"), repo.browse("0111").first().members.map { it.name })
        assertTrue(repo.browse(b.memberId.toString()).first().members.any { it.memberId == b.memberId })
        val miss = repo.browse("王五").first()
        // When members exist but none match, the result sets showingRecent and lists both members.
        assertTrue(miss.showingRecent)
        assertEquals(setOf(a.memberId, b.memberId), miss.members.map { it.memberId }.toSet())
        assertFalse(repo.browse("").first().showingRecent)
    }

    @Test
    fun memberLogPagesWithTiedTimes() = runBlocking {
        val m = member()
        val dao = db.consumeLogDao()
        // Three logs share 2000 ms, so paging must break ties by log id to avoid skipping or
        // repeating rows.
        listOf(1000L, 2000L, 2000L, 2000L, 3000L).forEach {
            dao.insert(ConsumeLogEntity(memberId = m.memberId, logType = 2, money = 10.0, createTime = it))
        }
        // A type-5 recharge at the tied time, counted in modes 0 and 2 but not in mode 1.
        dao.insert(ConsumeLogEntity(memberId = m.memberId, logType = 5, balanceDelta = 50.0, money = 40.0, createTime = 2000L))
        // A walk-in log at the tied time with no member, which must never appear in this member's
        // pages.
        dao.insert(ConsumeLogEntity(memberId = null, logType = 3, money = 99.0, createTime = 2000L))

        val seen = mutableListOf<ConsumeLogEntity>()
        // Pages of two in mode 1, each continuing after the last row's (time, id) until a page
        // comes back empty.
        var page = repo.getConsumeLogsFirstPage(m.memberId, 1, 0, 5000, 2)
        while (page.isNotEmpty()) {
            seen += page
            page = repo.getConsumeLogsAfter(m.memberId, 1, 0, 5000, page.last().createTime, page.last().logId, 2)
        }
        assertEquals(5, seen.map { it.logId }.distinct().size)
        // The union has no repeats and is ordered by time, then by id, both descending.
        assertEquals(seen.sortedWith(compareByDescending<ConsumeLogEntity> { it.createTime }.thenByDescending { it.logId }), seen)
        assertEquals(5, repo.countConsumeLogs(m.memberId, 1, 0, 5000))
        // Mode 0 adds the recharge, 5 + 1 = 6, and the walk-in log is still left out.
        assertEquals(6, repo.countConsumeLogs(m.memberId, 0, 0, 5000))
        assertEquals(listOf(5), repo.getConsumeLogsFirstPage(m.memberId, 2, 0, 5000, 10).map { it.logType })
        assertEquals(3, repo.countConsumeLogs(m.memberId, 1, 1500, 2500))

        // The rows at 2000 ms count, so this summary includes its end time. Four consumes of 10
        // make 40, and the recharge adds 50 credit for 40 paid.
        val s = repo.loadMemberLogSummary(m.memberId, 0, 2000)
        assertEquals(40.0, s.consumeMoney, 0.0)
        assertEquals(50.0, s.rechargeCredit, 0.0)
        assertEquals(40.0, s.rechargeActual, 0.0)
    }

    @Test
    fun orderIsWrittenWholeOrNotAtAll() = runBlocking {
        val orders = db.orderDao()
        val item = db.serviceItemDao().insert(ServiceItemEntity(itemName = "台费 1 小时", originalPrice = 30.0, sort = 0))
        suspend fun order(id: String, itemId: Long) = runCatching {
            orders.insertOrderWithItems(OrderRecordEntity(id, totalMoney = 30.0, realPay = 30.0, payType = 1), listOf(OrderItemEntity(orderId = id, itemId = itemId, sellPrice = 30.0)))
        }
        // An item that names no service fails, and its order goes with it.
        assertTrue(order("A1", item + 1).isFailure)
        assertEquals(0, orders.countSince(0))
        assertTrue(order("A2", item).isSuccess)
        assertEquals(1, orders.countSince(0))
    }
}
