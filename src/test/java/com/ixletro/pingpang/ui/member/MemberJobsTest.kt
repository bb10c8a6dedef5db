/*
 * Covers the member screens: searching and adding on the workbench, the edit form, and the detail
 * page with dial, edit and delete. It also checks that adding is blocked once the trial has ended.
 * Members are seeded through the repository with explicit registerTime values, which fixes the
 * newest-first order, and are read back through `observeAll`. The workbench helper returns both
 * the activity, whose started intents the tests inspect, and the work tab fragment's root view,
 * where the list and search field live.
 */
package com.ixletro.pingpang.ui.member

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.domain.LicenseManager
import com.ixletro.pingpang.ui.MainActivity
import com.ixletro.pingpang.ui.member.edit.MemberEditActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class MemberJobsTest : AppTest() {

    /**
     * Inserts a member with a chosen registerTime. A larger time puts the member higher in the
     * workbench list.
     */
    private fun add(name: String, phone: String, time: Long, gender: Int = 1, balance: Double = 0.0, remark: String? = null) =
        runBlocking { app.memberRepository.insert(MemberEntity(name = name, phone = phone, gender = gender, balance = balance, remark = remark, registerTime = time)) }

    private fun all() = runBlocking { app.memberRepository.observeAll().first() }

    private fun workbench(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The work tab fragment must already be attached after `setup()`, or `requireView` throws.
        return main to main.supportFragmentManager.findFragmentByTag("tab_work")!!.requireView()
    }

    /**
     * Reads names from the adapter's `currentList`, the data last submitted, so it does not depend
     * on layout.
     */
    private fun names(root: View) = (root.findViewById<RecyclerView>(R.id.rvMembers).adapter as MemberAdapter).currentList.map { it.name }

    private fun View.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Checks that the intent targets the expected activity before building one from it. A null
     * component fails here too.
     */
    private fun <T : Activity> open(next: Intent, cls: Class<T>): ActivityController<T> {
        assertEquals(cls.name, next.component?.className)
        return Robolectric.buildActivity(cls, next).setup()
    }

    @Test
    fun findMembersOnWorkbench() {
        val (_, root) = workbench()
        waitFor("empty text") { root.visible(R.id.tvEmpty) }
        add("张三", "15800001111", 1000)
        add("李四", "15900002222", 2000)
        add("王五", "", 3000)
        // registerTime values 3000, 2000 and 1000 give 王五, 李四, 张三.
        waitFor("newest first") { names(root) == listOf("王五", "李四", "张三") }
        val search = root.findViewById<EditText>(R.id.etSearch)
        // Each key lists its expected hits in list order. In every case with a hit, neither the
        // miss line nor the empty text shows.
        for ((key, hits) in listOf("李" to listOf("李四"), "0000" to listOf("李四", "张三"), "3" to listOf("王五"))) {
            search.setText(key)
            waitFor("search $key") { names(root) == hits }
            assertTrue(!root.visible(R.id.tvSearchMiss) && !root.visible(R.id.tvEmpty))
        }
        search.setText("赵六")
        // A key with no match keeps all three rows listed and adds the miss line, instead of
        // showing an empty list.
        waitFor("miss shows all") { names(root).size == 3 && root.visible(R.id.tvSearchMiss) }
        search.setText("")
        waitFor("miss line gone") { !root.visible(R.id.tvSearchMiss) }
    }

    @Test
    fun addMemberFromWorkbench() {
        val (main, root) = workbench()
        root.findViewById<View>(R.id.fabAdd).performClick()
        waitFor("editor started") { shadowOf(main).peekNextStartedActivity() != null }
        val edit = open(shadowOf(main).nextStartedActivity, MemberEditActivity::class.java).get()
        edit.findViewById<View>(R.id.btnSave).performClick()
        // Saving with an empty name is refused with a toast, and the editor stays open.
        assertEquals("请输入姓名", toast())
        edit.findViewById<EditText>(R.id.etName).setText("小红")
        edit.findViewById<EditText>(R.id.etPhone).setText("13700001234")
        edit.findViewById<Chip>(R.id.chipFemale).performClick()
        edit.findViewById<EditText>(R.id.etRemark).setText("左手横拍")
        // The counter shows the remark's length out of 100. 左手横拍 is 4 characters.
        assertEquals("4/100", edit.findViewById<TextView>(R.id.tvRemarkCount).text.toString())
        edit.findViewById<View>(R.id.btnSave).performClick()
        waitFor("saved") { edit.isFinishing }
        val saved = all().single()
        assertEquals(listOf("小红", "13700001234", "左手横拍"), listOf(saved.name, saved.phone, saved.remark))
        assertEquals(MemberEntity.GENDER_FEMALE, saved.gender)
        waitFor("in list") { names(root) == listOf("小红") }
    }

    @Test
    fun addIsRefusedAfterTrial() {
        val (main, root) = workbench()
        // This editor is built before the licence is forced expired, to check that its later save
        // is still blocked.
        val edit = Robolectric.buildActivity(MemberEditActivity::class.java).setup().get()
        app.licenseManager.toggleForceExpired()
        root.findViewById<View>(R.id.fabAdd).performClick()
        waitFor("licence toast") { toast() == LicenseManager.WRITE_BLOCKED }
        // The add button only shows the toast. No editor intent is started.
        assertNull(shadowOf(main).nextStartedActivity)
        // An editor opened before the trial ended saves nothing either.
        edit.findViewById<EditText>(R.id.etName).setText("小明")
        ShadowToast.reset()
        edit.findViewById<View>(R.id.btnSave).performClick()
        waitFor("licence toast on save") { toast() == LicenseManager.WRITE_BLOCKED }
        // Nothing was saved and the editor did not finish.
        assertTrue(all().isEmpty() && !edit.isFinishing)
    }

    @Test
    fun detailEditAndDelete() {
        add("张三", "15800001111", 1000, balance = 12.5, remark = "周末来")
        val id = add("李四", "", 2000, gender = 2)
        val (main, root) = workbench()
        val rv = root.findViewById<RecyclerView>(R.id.rvMembers)
        waitFor("rows") { names(root).size == 2 }
        // Lays the list out at once instead of waiting for the next frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Child 1 is 张三, whose registerTime of 1000 places it below 李四.
        rv.getChildAt(1).performClick()
        val page = open(shadowOf(main).nextStartedActivity, MemberDetailActivity::class.java)
        val detail = page.get()
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        waitFor("profile") { detail.findViewById<MaterialToolbar>(R.id.toolbar).title == "张三" }
        // Gender 1 shows as 男, the balance 12.5 as ¥12.50 with two decimals, and the remark with
        // its prefix.
        assertEquals(listOf("男", "15800001111", "余额 ¥12.50", "备注：周末来"), listOf(text(R.id.tvGender), text(R.id.tvPhone), text(R.id.tvBalance), text(R.id.tvRemark)))
        detail.findViewById<View>(R.id.ivCallPhone).performClick()
        val dial = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The call icon opens the dialer with a tel: URI of the stored phone, not a direct call.
        assertEquals("tel:15800001111", dial.dataString)

        // Edit: the form is prefilled and the change shows on return.
        detail.findViewById<View>(R.id.btnEdit).performClick()
        val edit = open(shadowOf(detail).nextStartedActivity, MemberEditActivity::class.java).get()
        val name = edit.findViewById<EditText>(R.id.etName)
        waitFor("prefilled") { name.text.toString() == "张三" }
        assertEquals("15800001111", edit.findViewById<EditText>(R.id.etPhone).text.toString())
        assertTrue(edit.findViewById<Chip>(R.id.chipMale).isChecked)
        // The remark 周末来 counts 3 of 100.
        assertEquals("3/100", edit.findViewById<TextView>(R.id.tvRemarkCount).text.toString())
        name.setText("张三丰")
        edit.findViewById<View>(R.id.btnSave).performClick()
        waitFor("edit saved") { edit.isFinishing }
        // The detail page is cycled through pause and resume before the title check, which expects
        // the saved name.
        page.pause().resume()
        waitFor("new title") { detail.findViewById<MaterialToolbar>(R.id.toolbar).title == "张三丰" }
        // Editing only the name leaves the balance at 12.5.
        assertEquals(12.5, all().first { it.name == "张三丰" }.balance, 0.0)

        // Delete after the confirm: gone from the list, screen closed.
        detail.findViewById<View>(R.id.btnDelete).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { detail.isFinishing }
        assertEquals(listOf("李四"), all().map { it.name })
        // The workbench list drops the deleted member as well.
        waitFor("list updated") { names(root) == listOf("李四") }

        // No phone: placeholder and a toast instead of the dialer.
        val other = Robolectric.buildActivity(MemberDetailActivity::class.java, MemberDetailActivity.intent(app, id)).setup().get()
        waitFor("no phone") { other.findViewById<TextView>(R.id.tvPhone).text == "未留手机" }
        assertEquals("女", other.findViewById<TextView>(R.id.tvGender).text.toString())
        assertEquals("备注：暂无备注", other.findViewById<TextView>(R.id.tvRemark).text.toString())
        other.findViewById<View>(R.id.ivCallPhone).performClick()
        assertEquals("暂无手机号", toast())
        // Without a phone no dial intent is started, only the toast.
        assertNull(shadowOf(other).nextStartedActivity)
    }
}
