/*
 * Provides the member ledger on top of the Room DAOs for members, recharge logs and consume logs.
 * Reads pass straight through to the DAOs. Writes that change a balance run inside
 * db.withTransaction, so the member row and its log rows change together. A recharge writes a
 * recharge log and a consume log with the same create time, and reversal later finds the recharge
 * log by member, amounts and that time. Reversal throws LedgerReverseException inside the
 * transaction to roll it back, then turns the exception into a returned message.
 */
package com.ixletro.pingpang.data.repository

import android.util.Log
import androidx.room.withTransaction
import com.ixletro.pingpang.data.db.AppDatabase
import com.ixletro.pingpang.data.db.dao.ConsumeLogDao
import com.ixletro.pingpang.data.db.dao.MemberDao
import com.ixletro.pingpang.data.db.dao.RechargeLogDao
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.RechargeLogEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class MemberRepository(private val db: AppDatabase) {
    private val memberDao = db.memberDao()
    private val rechargeLogDao = db.rechargeLogDao()
    private val consumeLogDao = db.consumeLogDao()

    fun observeAll(): Flow<List<MemberEntity>> = memberDao.observeAll()

    fun search(keyword: String): Flow<List<MemberEntity>> = memberDao.search(keyword)

    /**
     * 关键字为空——全量；有关键字——搜索；
     * 有关键字但无匹配——改为全量，并在全量非空时标记无匹配
     */
    fun browse(keyword: String): Flow<MemberBrowse> {
        val trimmed = keyword.trim()
        if (trimmed.isEmpty()) {
            // A blank or whitespace-only keyword lists every member and never sets the no-match
            // flag.
            return observeAll().map { MemberBrowse(it, showingRecent = false) }
        }
        // The trimmed keyword is wrapped in % on both sides before it goes to the DAO search.
        // transformLatest cancels a running fallback collection whenever a new match list arrives.
        // Example: keyword "zz" with no matches and 3 members emits all 3 with showingRecent true;
        // with 0 members it emits an empty list with showingRecent false.
        return search("%$trimmed%").transformLatest { matched ->
            if (matched.isNotEmpty()) {
                emit(MemberBrowse(matched, showingRecent = false))
            } else {
                emitAll(
                    observeAll().map { all ->
                        MemberBrowse(all, showingRecent = all.isNotEmpty())
                    },
                )
            }
        }
    }

    suspend fun getById(id: Long): MemberEntity? = memberDao.getById(id)

    suspend fun count(): Int = memberDao.count()

    suspend fun sumBalance() = memberDao.sumBalance()

    suspend fun insert(member: MemberEntity): Long = memberDao.insert(member)

    suspend fun update(member: MemberEntity) {
        memberDao.update(member)
    }

    suspend fun delete(member: MemberEntity) {
        memberDao.delete(member)
    }

    suspend fun countConsumeLogs(memberId: Long, mode: Int, start: Long, end: Long): Int {
        val total = consumeLogDao.countByMember(memberId, mode, start, end)
        Log.d(TAG, "countConsumeLogs memberId=$memberId mode=$mode count=$total")
        return total
    }

    suspend fun getConsumeLogsFirstPage(
        memberId: Long,
        mode: Int,
        start: Long,
        end: Long,
        limit: Int,
    ): List<ConsumeLogEntity> = consumeLogDao.getFirstPage(memberId, mode, start, end, limit)

    /**
     * beforeTime and beforeId go unchanged to getPageAfter; getConsumeLogsFirstPage serves the
     * opening page with the same filters.
     */
    suspend fun getConsumeLogsAfter(
        memberId: Long,
        mode: Int,
        start: Long,
        end: Long,
        beforeTime: Long,
        beforeId: Long,
        limit: Int,
    ): List<ConsumeLogEntity> = consumeLogDao.getPageAfter(
        memberId,
        mode,
        start,
        end,
        beforeTime,
        beforeId,
        limit,
    )

    data class MemberLogSummary(val consumeMoney: Double, val rechargeCredit: Double, val rechargeActual: Double)

    /**
     * The three sums are separate DAO calls outside any transaction, all over the same member and
     * time range.
     */
    suspend fun loadMemberLogSummary(memberId: Long, start: Long, end: Long) = MemberLogSummary(
        consumeMoney = consumeLogDao.sumConsumeMoney(memberId, start, end),
        rechargeCredit = consumeLogDao.sumRechargeCredit(memberId, start, end),
        rechargeActual = consumeLogDao.sumRechargeActual(memberId, start, end),
    )

    /**
     * amount is the balance credited and actualReceived is the money taken in. Crediting more than
     * is paid is allowed, so paying 100 for 120 of balance passes every check.
     */
    suspend fun recharge(member: MemberEntity, amount: Double, actualReceived: Double): MemberEntity {
        require(amount > 0) { "到账余额须大于 0" }
        require(actualReceived > 0) { "实收须大于 0" }
        require(amount >= actualReceived) { "到账余额须大于或等于实收" }
        // Undo finds the recharge log by this shared create time.
        val now = System.currentTimeMillis()
        db.withTransaction {
            // The new balance comes from the caller's member snapshot, not from a fresh read
            // inside the transaction.
            val updated = member.copy(
                balance = member.balance + amount,
            )
            memberDao.update(updated)
            rechargeLogDao.insert(
                RechargeLogEntity(
                    0L,
                    member.memberId,
                    null,
                    actualReceived,
                    amount,
                    0,
                    createTime = now,
                ),
            )
            consumeLogDao.insert(
                ConsumeLogEntity(
                    memberId = member.memberId,
                    // 5：会员充值
                    logType = ConsumeLogEntity.TYPE_RECHARGE,
                    balanceDelta = amount,
                    money = actualReceived,
                    itemName = "充值",
                    balanceAfter = updated.balance,
                    remark = "线下充值",
                    createTime = now,
                ),
            )
        }
        // Re-reads the stored row and falls back to the passed-in member only if that read returns
        // null.
        return memberDao.getById(member.memberId) ?: member
    }

    /** 会员项目消费：扣余额、刷新最后消费时间、写流水；同事务 */
    suspend fun consumeService(
        member: MemberEntity,
        itemName: String,
        price: Double,
    ): MemberEntity {
        require(price > 0) { "消费金额须大于 0" }
        // The balance check uses the caller's snapshot. Example: balance 50 and price 30 give a
        // new balance of 20 and a log balanceDelta of -30.
        require(member.balance >= price) { "余额不足" }
        val name = itemName.trim()
        require(name.isNotEmpty()) { "项目名称不能为空" }
        val now = System.currentTimeMillis()
        val updated = member.copy(balance = member.balance - price, lastConsume = now)
        db.withTransaction {
            memberDao.update(updated)
            consumeLogDao.insert(
                ConsumeLogEntity(
                    memberId = member.memberId,
                    // 2：会员项目消费
                    logType = ConsumeLogEntity.TYPE_BALANCE,
                    balanceDelta = -price,
                    money = price,
                    itemName = name,
                    balanceAfter = updated.balance,
                    remark = "项目消费",
                    createTime = now,
                ),
            )
        }
        // Returns the locally built copy without re-reading the database.
        return updated
    }

    suspend fun getConsumeLog(logId: Long): ConsumeLogEntity? = consumeLogDao.getById(logId)

    /**
     * 撤销：删流水 + 还原会员余额/最近消费；散客流水只删流水。
     * 校验失败：返回拒绝原因，不抛
     */
    suspend fun reverseConsumeLog(logId: Long): String? = try {
        // A null result means success. Only LedgerReverseException becomes a message; any other
        // exception propagates.
        db.withTransaction { reverseConsumeLogInTx(logId) }
        null
    } catch (e: LedgerReverseException) {
        Log.d(TAG, "reverseConsumeLog reject logId=$logId reason=${e.message}")
        e.message
    }

    private suspend fun reverseConsumeLogInTx(logId: Long) {
        // This runs inside the caller's transaction, so every throw here rolls back any delete
        // already made.
        val log = consumeLogDao.getById(logId) ?: throw LedgerReverseException("记录不存在")
        // 3：散客消费，无余额可退，只删流水
        if (log.logType == ConsumeLogEntity.TYPE_CASH) {
            consumeLogDao.deleteById(log.logId)
            Log.d(TAG, "reverseConsumeLog deleted logId=$logId type=${log.logType}")
            return
        }
        // Only balance-consume and recharge logs reach undoMemberLog; every other type is refused.
        if (log.logType != ConsumeLogEntity.TYPE_BALANCE && log.logType != ConsumeLogEntity.TYPE_RECHARGE) {
            throw LedgerReverseException("这笔记录不能撤销")
        }
        undoMemberLog(log)
        Log.d(TAG, "reverseConsumeLog deleted logId=$logId type=${log.logType}")
    }

    /**
     * 会员消费/充值撤销：扣回 balanceDelta；充值同时删对应充值记录。
     */
    private suspend fun undoMemberLog(original: ConsumeLogEntity) {
        val member =
            original.memberId?.let { memberDao.getById(it) } ?: throw LedgerReverseException("会员已不在，无法撤销")
        // Subtracting the delta undoes either direction. Consume delta -30 on balance 20 gives 50.
        // Recharge delta 120 on balance 100 gives -20, which is refused.
        val newBalance = member.balance - original.balanceDelta
        // Values down to -0.001 are still accepted as not below zero.
        if (newBalance < -0.001) {
            throw LedgerReverseException("当前余额不够退回这笔到账，无法撤销")
        }
        // The log is deleted before the latest balance-consume time is queried, so the log being
        // undone cannot be reported as the latest one.
        consumeLogDao.deleteById(original.logId)
        if (original.logType == ConsumeLogEntity.TYPE_RECHARGE) {
            // 按会员、金额与创建时间匹配对应充值记录
            rechargeLogDao.deleteMatching(
                memberId = member.memberId,
                payMoney = original.money,
                addBalance = original.balanceDelta,
                createTime = original.createTime,
            )
        }
        val lastConsume = if (original.logType == ConsumeLogEntity.TYPE_BALANCE) {
            // For a balance consume, last-consume time is recomputed from the member's remaining
            // logs.
            consumeLogDao.latestBalanceConsumeTime(member.memberId)
        } else {
            // 充值不刷最近消费时间：原样保留
            member.lastConsume
        }
        memberDao.update(
            member.copy(
                balance = newBalance,
                lastConsume = lastConsume,
            ),
        )
    }

    /** 匿名消费：不绑定用户、不扣会员余额 */
    suspend fun recordAnonymousConsume(itemName: String, price: Double) {
        require(price > 0) { "消费金额须大于 0" }
        val name = itemName.trim()
        require(name.isNotEmpty()) { "项目名称不能为空" }
        // createTime and balanceAfter are not set here, so the entity's own defaults apply.
        consumeLogDao.insert(
            ConsumeLogEntity(
                memberId = null,
                logType = ConsumeLogEntity.TYPE_CASH,
                balanceDelta = 0.0,
                money = price,
                itemName = name,
                remark = "散客消费",
            ),
        )
    }

    companion object {
        /**
         * Tag shared by every Log.d call in this repository.
         */
        private const val TAG = "joyjoy"
    }
}
