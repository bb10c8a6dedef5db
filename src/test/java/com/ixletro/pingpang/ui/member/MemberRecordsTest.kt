/*
 * Checks the record list and summary on a member's detail page: the three tabs, the period chips,
 * paging, and the empty state. Records are written through the repository and the consume log DAO
 * before the activity opens. Each check then waits on the adapter's count together with the
 * summary text, because both change after loading.
 */
package com.ixletro.pingpang.ui.member

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.util.TimeUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

class MemberRecordsTest : AppTest() {

    private fun open(memberId: Long) = Robolectric.buildActivity(
        MemberDetailActivity::class.java,
        MemberDetailActivity.intent(app, memberId),
    ).setup().get()

    @Test
    @Config(qualifiers = "w360dp-h800dp") // room below the member card for the list
    fun tabsPeriodsSummaryAndPaging() {
        val repo = app.memberRepository
        val id = runBlocking {
            val id = repo.insert(MemberEntity(name = "张三", phone = "13800000000"))
            // A recharge of 600 for 500 paid, then 24 consumes of ¥10, gives 25 rows this month
            // and ¥240 spent.
            var m = repo.recharge(repo.getById(id)!!, 600.0, 500.0)
            repeat(24) { m = repo.consumeService(m, "台费 1 小时", 10.0) }
            // A recharge from last year shows only under 全部
            app.database.consumeLogDao().insert(
                ConsumeLogEntity(memberId = id, logType = 5, balanceDelta = 50.0, money = 40.0,
                    itemName = "充值", createTime = TimeUtil.startOfYear() - 1000),
            )
            // The log dated one second before this year began falls outside both the month and the
            // year periods.
            id
        }
        val activity = open(id)
        val rv = activity.findViewById<RecyclerView>(R.id.rvContent)
        val summary = activity.findViewById<TextView>(R.id.tvLogSummary)
        waitFor("first page") {
            // The first page holds 20 of the 25 rows, while the summary covers the whole month: 24
            // × 10 = 240 spent, 600 credited, 500 paid.
            rv.adapter!!.itemCount == 20 && summary.text.toString() == "本月消费 ¥240 · 充值到账 ¥600 · 实收 ¥500"
        }

        // Scrolling to the end loads the rest of this month's 25 rows, page by page
        waitFor("second page") {
            // Scrolling on every check keeps the list at its end until the remaining 5 rows have
            // been loaded.
            rv.scrollBy(0, 10000)
            rv.adapter!!.itemCount == 25
        }

        val tabs = activity.findViewById<TabLayout>(R.id.tabLogs)
        // Tab 1 lists only consumes: 24 rows this month, paged at 20.
        tabs.getTabAt(1)!!.select()
        waitFor("consume tab") { summary.text.toString() == "本月消费合计 ¥240" }
        waitFor("consume rows") { rv.adapter!!.itemCount == 20 }
        tabs.getTabAt(2)!!.select()
        // Tab 2 lists only this month's single recharge.
        waitFor("recharge rows") { rv.adapter!!.itemCount == 1 && summary.text.toString() == "本月充值到账 ¥600 · 实收 ¥500" }

        // 年度 holds the same rows as 本月 here, but the title follows the chip
        activity.findViewById<Chip>(R.id.chipYear).performClick()
        waitFor("year title") { summary.text.toString() == "年度充值到账 ¥600 · 实收 ¥500" }
        activity.findViewById<Chip>(R.id.chipAll).performClick()
        // 全部 adds last year's row: 600 + 50 = 650 credited and 500 + 40 = 540 paid, in two rows.
        waitFor("all rows") { rv.adapter!!.itemCount == 2 && summary.text.toString() == "全部充值到账 ¥650 · 实收 ¥540" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvLogsEmpty).visibility)
    }

    @Test
    fun memberWithoutRecordsShowsEmptyText() {
        val id = runBlocking { app.memberRepository.insert(MemberEntity(name = "李四", phone = "")) }
        val activity = open(id)
        val empty = activity.findViewById<View>(R.id.tvLogsEmpty)
        waitFor("empty text") { empty.visibility == View.VISIBLE }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvContent).adapter!!.itemCount)
        // With no records, every part of the month summary reads ¥0.
        assertEquals("本月消费 ¥0 · 充值到账 ¥0 · 实收 ¥0",
            activity.findViewById<TextView>(R.id.tvLogSummary).text.toString())
    }
}
