/*
 * Drives the workbench, member detail and store income screens through Robolectric and checks what
 * each cashier action writes: member balances, consume logs, recharge logs, cash logs and the
 * workbench's figures for today. Small helpers read state back from the repositories under
 * `runBlocking`. The dialog helpers look views up in whatever dialog is open at that moment, so
 * they need a dialog to be showing. Most tests seed data through the repository or a DAO, open a
 * screen and wait for the row or dialog. They then fill it, confirm twice (once for the form, once
 * for the summary) and wait for the database and the screen to catch up.
 */
package com.ixletro.pingpang.ui.member

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.data.recharge.RechargeTierMemory
import com.ixletro.pingpang.data.repository.IncomeLogFilter
import com.ixletro.pingpang.ui.MainActivity
import com.ixletro.pingpang.ui.mine.StoreIncomeStatsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

/** Jobs 7, 8, 9, 11 and 12: recharge, consume, walk-in sale, undo and today's figures, through the screens. */
class CashierJobsTest : AppTest() {

    /**
     * The trial-ended message that recharge, consume and walk-in show once the licence is forced
     * expired. The refusal test compares toasts against it.
     */
    private val msg = "试用已结束，还能看账和备份。买断当前版本后继续记账。"

    /**
     * Inserts a single member with a fixed name and phone and returns the insert result, which the
     * tests use as the member id.
     */
    private fun member(balance: Double = 0.0) = runBlocking {
        app.memberRepository.insert(MemberEntity(name = "张三", phone = "13800001111", balance = balance))
    }

    private fun balance(id: Long) = runBlocking { app.memberRepository.getById(id)!!.balance }

    /**
     * Reads the member's first page of consume logs. The tests use it to check that no log,
     * exactly one log or two logs were written.
     */
    private fun logs(id: Long) = runBlocking { app.memberRepository.getConsumeLogsFirstPage(id, 0, 0, Long.MAX_VALUE, 10) }

    /**
     * Every cash-filtered store income row across 0..`Long.MAX_VALUE`, which is where walk-in
     * sales land.
     */
    private fun cashLogs() = runBlocking { app.storeIncomeRepository.loadLogs(0, Long.MAX_VALUE, IncomeLogFilter.CASH) }

    private fun workbench(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The list's row [index] once laid out. */
    private fun row(a: Activity, list: Int, index: Int): View {
        val rv = a.findViewById<RecyclerView>(list)
        // Each check measures the RecyclerView and lays it out at 1080x1920 by hand, so child
        // views exist without waiting for a frame. `measure(0, 0)` passes UNSPECIFIED specs. The
        // check succeeds once the child at `index` exists.
        waitFor("row $index") { rv.measure(0, 0); rv.layout(0, 0, 1080, 1920); rv.childCount > index }
        return rv.getChildAt(index)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Finds the view in the dialog open now. The `!!` fails the test when no dialog is showing.
     */
    private fun field(id: Int): TextView = dialog()!!.findViewById(id)

    private fun type(id: Int, value: String) { field(id).text = value }

    private fun click(id: Int) = dialog()!!.findViewById<View>(id).performClick()

    /**
     * Reads the summary dialog's five line views, drops those not visible and returns the
     * remaining texts in order. Assertions therefore list only the lines a given summary uses.
     */
    private fun lines() = listOf(R.id.tvLine1, R.id.tvLine2, R.id.tvLine3, R.id.tvLine4, R.id.tvLine5)
        .map(::field).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    /** Texts of the suggestion popup now open under a recharge field. */
    private fun suggestions(): List<String> {
        // `latestPopupWindow` is the last popup the app created. If it is no longer showing, no
        // suggestions are open.
        val pw = shadowOf(app).latestPopupWindow!!
        if (!pw.isShowing) return emptyList()
        val list = pw.contentView as ViewGroup
        // Reads every child of the popup's content view as a TextView, so the suggestion list must
        // be a flat group of TextViews.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun rechargeFromWorkbenchRow() {
        // Four credited/paid tier pairs are stored before the screen opens, in this order, so
        // 800/700 is the last one remembered.
        listOf(100.0 to 100.0, 300.0 to 280.0, 500.0 to 450.0, 800.0 to 700.0)
            .forEach { RechargeTierMemory.remember(app, it.first, it.second) }
        val id = member()
        val a = workbench()
        row(a, R.id.rvMembers, 0).findViewById<View>(R.id.btnRecharge).performClick()
        waitFor("recharge dialog") { dialog()?.findViewById<View>(R.id.etAmount) != null }
        // The last 3 tiers are offered under each field; picking one fills the pair.
        assertEquals(listOf("800", "500", "300"), suggestions())
        field(R.id.etActual).requestFocus()
        assertEquals(listOf("700", "450", "280"), suggestions())
        field(R.id.etAmount).requestFocus()
        ((shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(1)).performClick()
        // Child 1 of the credited-amount popup is 500, and picking it fills both fields from the
        // stored pair 500/450.
        assertEquals("500" to "450", field(R.id.etAmount).text.toString() to field(R.id.etActual).text.toString())
        // 实收 follows 到账 until edited; the gift is 到账 − 实收.
        type(R.id.etAmount, "")
        type(R.id.etActual, "")
        type(R.id.etAmount, "500")
        assertEquals("500", field(R.id.etActual).text.toString())
        assertEquals(View.GONE, field(R.id.tvGiftHint).visibility)
        // Once the paid field has been typed into, a later credited change leaves it alone.
        // Credited 600 minus paid 450 gives the ¥150 in the hint.
        type(R.id.etActual, "450")
        type(R.id.etAmount, "600")
        assertEquals("450", field(R.id.etActual).text.toString())
        assertEquals("赠送金额 ¥150", field(R.id.tvGiftHint).text.toString())
        // The first confirm only shows the summary lines. Nothing is written until the second
        // confirm.
        click(R.id.btnConfirm)
        assertEquals(listOf("会员： 张三", "手机号： 13800001111", "到账余额： ¥600", "实收： ¥450", "赠送： ¥150"), lines())
        click(R.id.btnConfirm)
        waitFor("balance") { balance(id) == 600.0 }
        val log = logs(id).single()
        // A recharge's consume log has type 5, adds the full 600 to the balance and keeps 450 as
        // money. The recharge log stores the same 450 as `payMoney`.
        assertEquals(Triple(5, 600.0, 450.0), Triple(log.logType, log.balanceDelta, log.money))
        assertEquals(450.0, runBlocking { app.database.rechargeLogDao().observeByMember(id).first() }.single().payMoney, 0.0)
        // Today's income counts the 450 paid, not the 600 credited.
        waitFor("today") { text(a, R.id.tvTodayIncome) == "¥450" }
        assertEquals("¥450", text(a, R.id.tvTodayRecharge))
    }

    @Test
    fun memberConsumeFromWorkbenchRow() {
        val id = member(100.0)
        runBlocking {
            // Recently used first (a name's newest use counts), then sort, then id.
            val dao = app.database.consumeLogDao()
            // 台费 1 小时 is used at times 3000 and 1000, 三星球 12 个 at 2000. The newest use, 3000, puts
            // 台费 1 小时 ahead of 三星球.
            listOf("台费 1 小时" to 3000L, "三星球 12 个" to 2000L, "台费 1 小时" to 1000L).forEach { (name, t) ->
                dao.insert(ConsumeLogEntity(logType = 3, itemName = name, money = 1.0, createTime = t))
            }
            // This item is never used, so its position comes from sort and then id. The list check
            // expects it fourth, after the seeded 台费 0.5 小时.
            app.database.serviceItemDao().insert(ServiceItemEntity(itemName = "发球机", originalPrice = 20.0, sort = 0))
        }
        val a = workbench()
        row(a, R.id.rvMembers, 0).findViewById<View>(R.id.btnConsume).performClick()
        waitFor("consume dialog") { dialog()?.findViewById<View>(R.id.servicePick) != null }
        // The dialog preselects the most recently used item, 台费 1 小时 at ¥30, which leaves 100 − 30
        // = 70.
        assertEquals("台费 1 小时" to "¥30", field(R.id.tvServicePick).text.toString() to field(R.id.tvAmount).text.toString())
        assertEquals("消费后余额 ¥70（原余额 ¥100）", field(R.id.tvBalanceHint).text.toString())
        click(R.id.servicePick)
        val popup = ShadowListPopupWindow.getLatestListPopupWindow()
        val names = (0 until popup.listView!!.adapter.count).map { (popup.listView!!.adapter.getItem(it) as ServiceItemEntity).itemName }
        assertEquals(listOf("台费 1 小时", "三星球 12 个", "台费 0.5 小时", "发球机", "台费 1.5 小时"), names.take(5))
        // Position 2 is 台费 0.5 小时 at ¥15, so the hint changes to 100 − 15 = 85.
        popup.performItemClick(2)
        assertEquals("消费后余额 ¥85（原余额 ¥100）", field(R.id.tvBalanceHint).text.toString())
        click(R.id.btnConfirm)
        assertEquals("会员： 张三", lines().first())
        // Index 3 among the visible summary lines is the amount charged.
        assertEquals("本次扣款： ¥15", lines()[3])
        click(R.id.btnConfirm)
        waitFor("balance") { balance(id) == 85.0 }
        val log = logs(id).single()
        // A member consume log has type 2, a negative balance delta and the positive amount as
        // money.
        assertEquals(Triple(2, -15.0, 15.0), Triple(log.logType, log.balanceDelta, log.money))
        assertEquals("台费 0.5 小时", log.itemName)
        // The member's `lastConsume` is set to the createTime of the log just written.
        assertEquals(log.createTime, runBlocking { app.memberRepository.getById(id)!!.lastConsume })
        waitFor("toast") { toast() == "消费成功" }
    }

    @Test
    fun walkInSaleFromWorkbench() {
        val a = workbench()
        a.findViewById<View>(R.id.btnGuest).performClick()
        waitFor("walk-in dialog") { dialog()?.findViewById<View>(R.id.servicePick) != null }
        assertEquals("散客快速录入", field(R.id.tvTitle).text.toString())
        // A walk-in sale touches no balance, so the balance hint is hidden.
        assertEquals(View.GONE, field(R.id.tvBalanceHint).visibility)
        click(R.id.btnConfirm)
        // Confirming without a pick uses the first item, 台费 0.5 小时 at ¥15, paid in cash.
        assertEquals(listOf("散客", "消费项目： 台费 0.5 小时", "支付方式： 现金（不登记会员余额）", "本次金额： ¥15", "流水类型：散客消费"), lines())
        click(R.id.btnConfirm)
        waitFor("cash log") { cashLogs().isNotEmpty() }
        val row = cashLogs().single()
        // The cash row names the buyer 散客 and carries the item and the amount.
        assertEquals(Triple("散客", "台费 0.5 小时", 15.0), Triple(row.memberName, row.itemName, row.money))
        waitFor("today cash") { text(a, R.id.tvTodayCash) == "¥15" }
        // With no recharge today, the walk-in cash alone makes up today's income.
        assertEquals("¥15", text(a, R.id.tvTodayIncome))
    }

    @Test
    fun refusalsKeepEverythingUnwritten() {
        val id = member(10.0)
        val a = workbench()
        val rowView = row(a, R.id.rvMembers, 0)
        // Recharge: empty or invalid amounts and 到账 below 实收 are refused; the dialog stays.
        rowView.findViewById<View>(R.id.btnRecharge).performClick()
        waitFor("recharge dialog") { dialog()?.findViewById<View>(R.id.etAmount) != null }
        // Each case sets both fields and confirms. The test expects the named toast and a dialog
        // still open. 0 counts as invalid, and 100 credited against 120 paid breaks the rule that
        // credited ≥ paid.
        for ((credit, actual, refusal) in listOf(
            Triple("", "", "请输入有效到账余额"), Triple("0", "0", "请输入有效到账余额"),
            Triple("100", "", "请输入有效实收"), Triple("100", "120", "到账余额须大于或等于实收"),
        )) {
            type(R.id.etAmount, credit); type(R.id.etActual, actual)
            click(R.id.btnConfirm)
            assertEquals(refusal, toast())
            assertTrue(dialog()!!.isShowing)
        }
        click(R.id.btnCancel)
        // Consume: the first item (台费 0.5 小时, ¥15) is more than the balance of 10.
        rowView.findViewById<View>(R.id.btnConsume).performClick()
        waitFor("consume dialog") { dialog()?.findViewById<View>(R.id.servicePick) != null }
        // The balance of 10 against ¥15 is already shown as too low before confirming.
        assertEquals("余额不足（当前 ¥10）", field(R.id.tvBalanceHint).text.toString())
        click(R.id.btnConfirm)
        assertEquals("余额不足", toast())
        click(R.id.btnCancel)
        // No active items: consume and walk-in only say so.
        runBlocking {
            val items = app.database.serviceItemDao()
            // Every item `observeAll` returns gets status 0, which leaves no active item for
            // consume or walk-in.
            items.observeAll().first().forEach { items.updateStatus(it.itemId, 0) }
        }
        // Keeps the dialog showing now, so the end of the test can prove that no refused click
        // opened a new one.
        val shown = dialog()
        for (button in listOf(rowView.findViewById<View>(R.id.btnConsume), a.findViewById(R.id.btnGuest))) {
            button.performClick()
            waitFor("no items toast") { toast() == "暂无项目，请先在「我的」添加" }
            // Clears the last toast, so the next wait only passes on a fresh toast.
            ShadowToast.reset()
        }
        // Trial ended: recharge, consume and walk-in show the message and open nothing.
        app.licenseManager.toggleForceExpired()
        for (button in listOf(R.id.btnRecharge, R.id.btnConsume)) {
            rowView.findViewById<View>(button).performClick()
            waitFor("trial message") { toast() == msg }
            ShadowToast.reset()
        }
        a.findViewById<View>(R.id.btnGuest).performClick()
        waitFor("trial message") { toast() == msg }
        // The same dialog object as before the refusals means none of the later clicks opened a
        // dialog.
        assertTrue(shown === dialog())
        // Balance 10 and no consume or cash rows: none of the refused actions wrote anything.
        assertEquals(10.0, balance(id), 0.0)
        assertTrue(logs(id).isEmpty() && cashLogs().isEmpty())
    }

    @Test
    fun leavingWhileChargingShowsNoFailure() {
        // A crash on the main thread (as on a device) is kept here instead of only being printed.
        val crashes = mutableListOf<Throwable>()
        // The thread's previous handler is kept so it can be put back after the loop.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // Each pair is a button and a view that shows its dialog is ready. Consume, walk-in and
        // recharge each run on a fresh member and a fresh activity.
        for ((button, field) in listOf(R.id.btnConsume to R.id.servicePick, R.id.btnGuest to R.id.servicePick, R.id.btnRecharge to R.id.etAmount)) {
            member(100.0)
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
            row(screen.get(), R.id.rvMembers, 0)
            screen.get().findViewById<View>(button).performClick()
            waitFor("dialog") { dialog()?.findViewById<View>(field) != null }
            // Recharge needs a valid credited amount to reach the summary. Consume and walk-in use
            // their preselected item.
            if (button == R.id.btnRecharge) type(R.id.etAmount, "50")
            click(R.id.btnConfirm)
            ShadowToast.reset()
            // A write held open elsewhere keeps the charge under way while the user leaves the screen.
            val held = CountDownLatch(1)
            val release = CountDownLatch(1)
            // The other thread enters a Room transaction, signals `held`, then blocks on
            // `release`, so the second confirm's write stays queued behind it.
            thread { app.database.runInTransaction(Runnable { held.countDown(); release.await() }) }
            // Waiting for `held` ensures the transaction is open before the second confirm is
            // clicked.
            held.await()
            click(R.id.btnConfirm)
            // The screen is destroyed while its write waits. Releasing afterwards lets the write
            // finish with the activity already gone.
            screen.pause().stop().destroy()
            release.countDown()
            // Runs the main looper 50 times with 10 ms sleeps, so callbacks from the finished
            // write get delivered before checking.
            repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            // Passes only when no uncaught exception was caught and no toast appeared after the
            // screen closed.
            assertEquals(emptyList<Throwable>() to null, crashes to toast())
        }
        Thread.currentThread().uncaughtExceptionHandler = handler
    }

    @Test
    fun undoFromMemberDetailLongPress() {
        val id = member()
        runBlocking {
            // 100 credited for 90 paid, then a ¥30 consume, leaves a balance of 70.
            val m = app.memberRepository.recharge(app.memberRepository.getById(id)!!, 100.0, 90.0)
            app.memberRepository.consumeService(m, "台费 1 小时", 30.0)
        }
        val a = Robolectric.buildActivity(MemberDetailActivity::class.java, MemberDetailActivity.intent(app, id)).setup().get()
        // Rows are newest first: the consume, then the recharge, which the balance of 70 no longer covers.
        row(a, R.id.rvContent, 1).performLongClick()
        waitFor("undo confirm") { dialog()?.findViewById<View>(R.id.tvLine1) != null }
        assertEquals(listOf("对象： 张三", "充值： 到账 ¥100，实收 ¥90"), lines().take(2))
        click(R.id.btnConfirm)
        // Undoing the recharge would take 100 from a balance of 70, so the undo is refused and
        // both logs stay.
        waitFor("refusal") { toast() == "当前余额不够退回这笔到账，无法撤销" }
        assertEquals(2, logs(id).size)
        row(a, R.id.rvContent, 0).performLongClick()
        waitFor("undo confirm") { lines().getOrNull(1) == "消费： 台费 1 小时，扣余额 ¥30" }
        click(R.id.btnConfirm)
        // Undoing the consume returns the 30: 70 + 30 = 100.
        waitFor("consume undone") { balance(id) == 100.0 }
        // The list must drop to the single recharge row before that row is long-pressed.
        waitFor("list refreshed") { a.findViewById<RecyclerView>(R.id.rvContent).adapter!!.itemCount == 1 }
        row(a, R.id.rvContent, 0).performLongClick()
        waitFor("undo confirm") { lines().getOrNull(1)?.startsWith("充值") == true }
        click(R.id.btnConfirm)
        // Undoing the recharge then takes the 100 back to 0, and both its consume log and its
        // recharge log are deleted.
        waitFor("recharge undone") { balance(id) == 0.0 }
        assertTrue(logs(id).isEmpty())
        assertTrue(runBlocking { app.database.rechargeLogDao().observeByMember(id).first() }.isEmpty())
        waitFor("balance shown") { text(a, R.id.tvBalance) == "余额 ¥0" }
    }

    @Test
    fun todayGlanceOpensStatsWhereWalkInIsUndone() {
        val id = member()
        runBlocking {
            // 120 credited for 100 paid, plus a ¥30 cash walk-in: today shows 100 + 30 = 130.
            app.memberRepository.recharge(app.memberRepository.getById(id)!!, 120.0, 100.0)
            app.memberRepository.recordAnonymousConsume("台费 1 小时", 30.0)
        }
        val a = workbench()
        // Today's income = recharge 实收 + walk-in cash, with both parts.
        waitFor("today") { text(a, R.id.tvTodayIncome) == "¥130" }
        assertEquals("¥100" to "¥30", text(a, R.id.tvTodayRecharge) to text(a, R.id.tvTodayCash))
        a.findViewById<View>(R.id.cardTodayGlance).performClick()
        // `nextStartedActivity` takes the intent the card started, and the stats screen is built
        // from that same intent.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(StoreIncomeStatsActivity::class.java.name, intent.component!!.className)
        val stats = Robolectric.buildActivity(StoreIncomeStatsActivity::class.java, intent).setup().get()
        waitFor("stats") { text(stats, R.id.tvPeriodTotal) == "¥130" }
        // The top row is the walk-in, as the confirm lines that follow show.
        row(stats, R.id.rvLogs, 0).performLongClick()
        waitFor("undo confirm") { dialog()?.findViewById<View>(R.id.tvLine1) != null }
        assertEquals(listOf("对象： 散客", "散客： 台费 1 小时，现金 ¥30"), lines().take(2))
        click(R.id.btnConfirm)
        // Undoing the walk-in drops cash to 0 and the period total to the recharge's 100. The
        // member's balance of 120 is not touched.
        waitFor("walk-in undone") { text(stats, R.id.tvCashValue) == "¥0" }
        assertEquals("¥100", text(stats, R.id.tvPeriodTotal))
        assertTrue(cashLogs().isEmpty())
        assertEquals(120.0, balance(id), 0.0)
    }
}
