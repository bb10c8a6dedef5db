/*
 * Tests the service item list and editor against the tables they write. The list opens with eleven
 * items. Toggling a row's switch disables that item, logs DISABLE and moves it last, and the
 * toolbar action flips between sellable-only and all items. The edit helper fills name, price and
 * the sellable switch and presses save. The tests use it to add items, rename one and read its
 * four op-log rows, and to show that missing fields and a duplicate active name are refused while
 * a disabled item's name may be reused.
 */
package com.ixletro.pingpang.ui.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ServiceItemsTest : AppTest() {

    private val dao get() = app.database.serviceItemDao()

    /**
     * Takes the first emission of the observed list as one snapshot in the DAO's order.
     */
    private fun items() = runBlocking { dao.observeAll().first() }

    /**
     * Op-log actions for one item in the order the DAO lists them; the first test expects DISABLE
     * before CREATE.
     */
    private fun actions(id: Long) = runBlocking { app.database.serviceItemOpLogDao().listByItem(id).map { it.action } }

    /**
     * Measures and lays the list out at a fixed 1080 by 4000 so rows such as position 10 have
     * bound view holders before the lookup and its !!.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * With an item_id extra the form loads that item, so it waits for the name to fill before
     * overwriting it; with no intent or no extra the condition holds at once.
     */
    private fun edit(intent: Intent?, name: String, price: String, sellable: Boolean = true) =
        Robolectric.buildActivity(ServiceItemEditActivity::class.java, intent).setup().get().apply {
            waitFor("form") { findViewById<TextView>(R.id.etName).text.isNotEmpty() || intent?.hasExtra("item_id") != true }
            findViewById<TextView>(R.id.etName).text = name
            findViewById<TextView>(R.id.etOriginalPrice).text = price
            findViewById<SwitchCompat>(R.id.switchEnabled).isChecked = sellable
            findViewById<View>(R.id.btnSave).performClick()
        }

    @Test
    fun listToggleFilterAddAndEditWithOpLog() {
        val manage = openFromMine(R.id.tileProject, ServiceItemManageActivity::class.java)
        val list = manage.findViewById<RecyclerView>(R.id.rvList)
        waitFor("list") { list.adapter!!.itemCount == 11 }
        val first = items().first()

        // The switch disables the item and logs it; disabled items sort last
        list.row(0).findViewById<SwitchCompat>(R.id.switchStatus).performClick()
        waitFor("disabled") { toast() == "已设为停用" }
        // The switch writes status 0 for the first item, which now sorts last.
        assertEquals(first.itemId to 0, items().last().let { it.itemId to it.status })
        assertEquals(listOf("DISABLE", "CREATE"), actions(first.itemId))
        waitFor("list redrawn") { list.row(10).findViewById<TextView>(R.id.tvName).text == first.itemName }
        assertEquals("停用", list.row(10).findViewById<TextView>(R.id.tvStatus).text.toString())

        val menu = manage.findViewById<Toolbar>(R.id.toolbar).menu
        assertEquals("仅看可售", menu.findItem(R.id.actionShowAll).title.toString())
        menu.performIdentifierAction(R.id.actionShowAll, 0)
        // Sellable-only drops the one disabled item, so 11 becomes 10, and a second call restores
        // 11.
        assertEquals(10, list.adapter!!.itemCount)
        assertEquals("显示全部", menu.findItem(R.id.actionShowAll).title.toString())
        menu.performIdentifierAction(R.id.actionShowAll, 0)
        assertEquals(11, list.adapter!!.itemCount)

        // + adds an item; the icon follows its name
        manage.findViewById<View>(R.id.fabAdd).performClick()
        val add = edit(shadowOf(manage).nextStartedActivity, "私教 2 节", "280")
        waitFor("created") { add.isFinishing }
        val created = items().first { it.itemName == "私教 2 节" }
        assertEquals(280.0, created.originalPrice, 0.0)
        // The icon key follows the name: this one gets coach, while 发球机 in the next test gets
        // generic.
        assertEquals("coach", created.iconKey)
        assertEquals(listOf("CREATE"), actions(created.itemId))

        // Tap a row: name, price and status each log a row, shown on the edit page
        list.row(0).findViewById<View>(R.id.llContent).performClick()
        val open = shadowOf(manage).nextStartedActivity
        val id = open.getLongExtra("item_id", 0)
        val editor = edit(open, "台费 1 小时(夜)", "35", sellable = false)
        waitFor("saved") { editor.isFinishing }
        val saved = runBlocking { dao.getById(id)!! }
        assertEquals(listOf<Any>("台费 1 小时(夜)", 35.0, 0), listOf(saved.itemName, saved.originalPrice, saved.status))
        val page = Robolectric.buildActivity(ServiceItemEditActivity::class.java, open).setup().get()
        val logs = page.findViewById<RecyclerView>(R.id.rvOpLogs)
        // Four entries are expected: creation plus one each for the name, price and status
        // changes; the actions are compared as a set so their order does not matter.
        waitFor("op log") { logs.adapter!!.itemCount == 4 }
        assertEquals(setOf("修改名称", "修改价格", "停用", "创建"),
            (0..3).map { logs.row(it).findViewById<TextView>(R.id.tvAction).text.toString() }.toSet())
        assertEquals("台费 1 小时(夜)", page.findViewById<TextView>(R.id.etName).text.toString())
    }

    @Test
    fun addRefusesMissingFieldsAndActiveDuplicates() {
        val count = items().size
        edit(null, "", "30")
        assertEquals("请填写名称和价格", toast())
        edit(null, "发球机", "")
        assertEquals("请填写名称和价格", toast())
        val dup = edit(null, "台费 1 小时", "30")
        waitFor("duplicate") { toast() == "已有同名项目，新增失败" }
        // A refused duplicate leaves the editor open and the item count unchanged.
        assertFalse(dup.isFinishing)
        assertEquals(count, items().size)

        // A disabled item's name may be used again; an unknown name gets the generic icon
        val balls = items().first { it.itemName == "三星球 12 个" }
        // The existing item is disabled straight through the DAO so its name becomes free to
        // reuse.
        runBlocking { dao.updateStatus(balls.itemId, 0) }
        val again = edit(null, "三星球 12 个", "18", sellable = false)
        waitFor("re-added") { again.isFinishing }
        val plain = edit(null, "发球机", "20")
        waitFor("plain") { plain.isFinishing }
        // Rows with ids above the reused item's id are the two just added, put back in insertion
        // order.
        val added = items().filter { it.itemId > balls.itemId }.sortedBy { it.itemId }
        assertEquals(listOf("三星球 12 个" to "balls", "发球机" to "generic"), added.map { it.itemName to it.iconKey })
        assertEquals(0, added[0].status)
    }
}
