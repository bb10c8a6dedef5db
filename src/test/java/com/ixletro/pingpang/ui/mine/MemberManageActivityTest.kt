/*
 * Drives the member management screen under Robolectric, reading its count, balance total and list
 * through the views and the list adapter. The first test inserts two members through the
 * repository and reaches the screen from the main activity's Mine tab. It then checks the summary,
 * the newest-first order and search by phone or name, adds a member through the edit activity and
 * pauses and resumes the page before reading the count again. The second test opens the screen on
 * an empty database, forces the licence expired, and expects the add button to show the
 * write-blocked toast and start no activity.
 */
package com.ixletro.pingpang.ui.mine

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.domain.LicenseManager
import com.ixletro.pingpang.ui.MainActivity
import com.ixletro.pingpang.ui.member.MemberAdapter
import com.ixletro.pingpang.ui.member.edit.MemberEditActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MemberManageActivityTest : AppTest() {

    /**
     * Inserts through the repository and blocks until done; time becomes registerTime, which sets
     * the order the first test expects: 李四 at 2000 lists before 张三 at 1000.
     */
    private fun add(name: String, phone: String, balance: Double, time: Long) =
        runBlocking { app.memberRepository.insert(MemberEntity(name = name, phone = phone, balance = balance, registerTime = time)) }

    private fun MemberManageActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the names the adapter currently holds, so checks see the submitted list without laying
     * out rows.
     */
    private fun MemberManageActivity.names() =
        (findViewById<RecyclerView>(R.id.rvMembers).adapter as MemberAdapter).currentList.map { it.name }

    private fun MemberManageActivity.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun overviewCountsSearchesAndAdds() {
        add("张三", "15800001111", 12.5, 1000)
        add("李四", "15900002222", 30.0, 2000)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.tileMember).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MemberManageActivity::class.java.name, next.component?.className)
        val page = Robolectric.buildActivity(MemberManageActivity::class.java, next).setup()
        val overview = page.get()
        // Balances 12.5 + 30.0 give 42.50, shown with two decimals after the yuan sign.
        waitFor("summary") { overview.text(R.id.tvMemberCount) == "2" && overview.text(R.id.tvBalanceTotal) == "¥42.50" }
        waitFor("list newest first") { overview.names() == listOf("李四", "张三") }
        val search = overview.findViewById<EditText>(R.id.etSearch)
        search.setText("1111")
        waitFor("search") { overview.names() == listOf("张三") && !overview.shows(R.id.tvSearchMiss) }
        search.setText("赵六")
        // A search with no match still lists both members and shows the miss text instead of an
        // empty list.
        waitFor("miss") { overview.names().size == 2 && overview.shows(R.id.tvSearchMiss) }
        search.setText("")

        overview.findViewById<View>(R.id.fabAdd).performClick()
        waitFor("editor") { shadowOf(overview).peekNextStartedActivity() != null }
        val edit = Robolectric.buildActivity(MemberEditActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.etName).setText("王五")
        edit.findViewById<View>(R.id.btnSave).performClick()
        waitFor("saved") { edit.isFinishing }
        // The pause and resume come before the count check, which expects the member saved in the
        // editor to appear.
        page.pause().resume()
        waitFor("count after add") { overview.text(R.id.tvMemberCount) == "3" && overview.names().first() == "王五" }
    }

    @Test
    fun emptyOverviewAndAddAfterTrial() {
        val page = Robolectric.buildActivity(MemberManageActivity::class.java).setup().get()
        waitFor("empty") { page.shows(R.id.tvEmpty) && !page.shows(R.id.rvMembers) }
        // With no members the total shows as ¥0, without the two decimals used for ¥42.50.
        assertEquals(listOf("0", "¥0"), listOf(page.text(R.id.tvMemberCount), page.text(R.id.tvBalanceTotal)))
        app.licenseManager.toggleForceExpired()
        page.findViewById<View>(R.id.fabAdd).performClick()
        waitFor("licence toast") { toast() == LicenseManager.WRITE_BLOCKED }
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
