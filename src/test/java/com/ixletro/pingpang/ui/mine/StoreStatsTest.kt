/*
 * Checks the income statistics screen and the service rank screen it opens. The first test seeds a
 * member recharge shown as ¥100, a ¥100 service use of that member's balance, a ¥30 anonymous
 * table-fee sale, and a ¥60 table-fee log of type 3 timed 1000 ms before the start of this year.
 * It moves through today, all time, month and year and through the recharge and cash filters,
 * checking totals and list rows. The rank screen then opens on the year range and ranks items by
 * times sold. The second test opens both screens with no sales and checks their empty states.
 */
package com.ixletro.pingpang.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.util.TimeUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StoreStatsTest : AppTest() {

    /** View [id] of list row [i], after laying the list out in full */
    private fun <T : View> RecyclerView.cell(i: Int, id: Int): T {
        // An exact 1080 by 4000 measure and layout binds the rows before the view holder is looked
        // up; an unbound position fails on the !!.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView.findViewById(id)
    }

    private fun RecyclerView.row(i: Int, id: Int) = cell<TextView>(i, id)

    /**
     * Compares icons by the resource the drawable was created from.
     */
    private fun RecyclerView.icon(i: Int, id: Int) = shadowOf(cell<ImageView>(i, id).drawable).createdFromResId

    private fun text(activity: android.app.Activity, id: Int) =
        activity.findViewById<TextView>(id).text.toString()

    @Test
    fun statsPeriodsFiltersAndRankWithSameRange() {
        runBlocking {
            val repo = app.memberRepository
            val m = repo.getById(repo.insert(MemberEntity(name = "张三", phone = "")))!!
            repo.consumeService(repo.recharge(m, 120.0, 100.0), "私教 1 节", 100.0)
            repo.recordAnonymousConsume("台费 1 小时", 30.0)
            app.database.consumeLogDao().insert(ConsumeLogEntity(logType = 3, money = 60.0,
                itemName = "台费 1 小时", createTime = TimeUtil.startOfYear() - 1000))
        }
        // 我的 → 经营统计
        val stats = openFromMine(R.id.tileStats, StoreIncomeStatsActivity::class.java)
        val logs = stats.findViewById<RecyclerView>(R.id.rvLogs)
        waitFor("today") { logs.adapter!!.itemCount == 2 }
        assertEquals("今日营收", text(stats, R.id.tvPeriodTitle))
        // Today's total is the ¥100 recharge plus the ¥30 sale, giving ¥130; the ¥100 service use
        // is not added to it.
        assertEquals(listOf("¥130", "¥100", "¥30"),
            listOf(R.id.tvPeriodTotal, R.id.tvRechargeValue, R.id.tvCashValue).map { text(stats, it) })
        assertEquals("台费 1 小时", logs.row(0, R.id.tvTitleLine).text.toString())
        assertEquals("散客消费 · 散客", logs.row(0, R.id.tvResultLine).text.toString())
        assertEquals("+¥30", logs.row(0, R.id.tvAmount).text.toString())
        assertEquals(R.drawable.icon_table_fee, logs.icon(0, R.id.ivType))
        assertEquals("会员充值 · 张三", logs.row(1, R.id.tvResultLine).text.toString())
        assertEquals("+¥100", logs.row(1, R.id.tvAmount).text.toString())
        assertEquals(TimeUtil.formatDate(System.currentTimeMillis()),
            logs.row(1, R.id.tvDateLine).text.toString().substringBefore(' '))

        stats.findViewById<Chip>(R.id.chipFilterRecharge).performClick()
        waitFor("recharge only") { logs.adapter!!.itemCount == 1 }
        assertEquals("会员充值", logs.row(0, R.id.tvTitleLine).text.toString())
        stats.findViewById<Chip>(R.id.chipFilterCash).performClick()
        waitFor("cash only") { logs.row(0, R.id.tvTitleLine).text == "台费 1 小时" }
        stats.findViewById<Chip>(R.id.chipAll).performClick()
        // All time adds last year's ¥60 log: cash 30 + 60 = 90 and total 100 + 90 = 190.
        waitFor("all time cash") { logs.adapter!!.itemCount == 2 && text(stats, R.id.tvPeriodTotal) == "¥190" }
        assertEquals("累计营收", text(stats, R.id.tvPeriodTitle))
        assertEquals("¥90", text(stats, R.id.tvCashValue))
        stats.findViewById<Chip>(R.id.chipMonth).performClick()
        // The month range leaves out last year's log, so the total is back to ¥130.
        waitFor("month") { text(stats, R.id.tvPeriodTotal) == "¥130" }
        assertEquals("本月营收", text(stats, R.id.tvPeriodTitle))
        stats.findViewById<Chip>(R.id.chipYear).performClick()
        waitFor("year") { text(stats, R.id.tvPeriodTitle) == "年度营收" }

        // 项目排行 opens with the year range; items ranked by times sold
        stats.findViewById<View>(R.id.btnServiceRank).performClick()
        val rank = Robolectric.buildActivity(ServiceRankActivity::class.java,
            shadowOf(stats).nextStartedActivity).setup().get()
        val rows = rank.findViewById<RecyclerView>(R.id.rvRank)
        waitFor("rank rows") { rows.adapter!!.itemCount == 2 }
        // The rank page starts on the range the stats page had selected, here the year.
        assertEquals(true, rank.findViewById<Chip>(R.id.chipYear).isChecked)
        assertEquals("${TimeUtil.formatDate(TimeUtil.startOfYear())} ~ ${TimeUtil.formatDate(System.currentTimeMillis())}",
            text(rank, R.id.tvRangeLabel))
        // Within the year both items sold once, and the ¥100 coaching item ranks above the ¥30
        // table fee.
        assertEquals(listOf("私教 1 节", "1 次", "¥100"),
            listOf(R.id.tvName, R.id.tvMeta, R.id.tvAmount).map { rows.row(0, it).text.toString() })
        assertEquals(R.drawable.icon_coach, rows.icon(0, R.id.ivIcon))

        rank.findViewById<Chip>(R.id.chipAll).performClick()
        waitFor("all time rank") { rows.row(0, R.id.tvName).text == "台费 1 小时" }
        assertEquals("全部时间", text(rank, R.id.tvRangeLabel))
        // All time counts the ¥60 log too: 2 table-fee sales totalling 30 + 60 = 90, now ranked
        // first.
        assertEquals(listOf("台费 1 小时", "2 次", "¥90"),
            listOf(R.id.tvName, R.id.tvMeta, R.id.tvAmount).map { rows.row(0, it).text.toString() })
    }

    @Test
    fun noSalesShowEmptyTexts() {
        val stats = Robolectric.buildActivity(StoreIncomeStatsActivity::class.java).setup().get()
        waitFor("stats empty") { stats.findViewById<View>(R.id.tvLogsEmpty).visibility == View.VISIBLE }
        assertEquals("¥0", text(stats, R.id.tvPeriodTotal))
        val rank = Robolectric.buildActivity(ServiceRankActivity::class.java).setup().get()
        waitFor("rank empty") { rank.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        // With no rows the rank list is hidden and only the empty text shows.
        assertEquals(View.GONE, rank.findViewById<View>(R.id.rvRank).visibility)
    }
}
