/*
 * Starts the main screen once in Robolectric and checks what first launch left in the database:
 * eleven service items, a shop id, an admin account, a pay-auth row, CREATE logs for the items,
 * four recharge packages and the database file on disk. It then switches between the work and mine
 * tabs. After each switch it checks that the matching fragment is visible and that each tab's icon
 * and label colour follow the selection. The tab checks rely on the activity that `setup()` built
 * for the seed checks.
 */
package com.ixletro.pingpang.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    /**
     * Runs raw SQL through the Room open helper and returns column 0 of the first row. Callers
     * pass COUNT queries without GROUP BY, and such a query always yields exactly one row.
     */
    private fun count(sql: String) = app.database.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun startSeedsDatabaseAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val db = app.database
        runBlocking {
            assertEquals(11, db.serviceItemDao().observeAll().first().size)
            assertTrue(app.licenseManager.snapshot().shopId.isNotBlank())
            assertEquals("admin", db.adminDao().findByUsername("admin")?.username)
        }
        // Only pay-auth rows with a non-empty shop id are counted, so the seeded row must already
        // carry the shop id.
        assertEquals(1, count("SELECT COUNT(*) FROM pay_auth WHERE shop_id != ''"))
        // `COUNT(DISTINCT item_id)` checks that each of the 11 items has at least one CREATE log,
        // whatever the number of logs per item.
        assertEquals(11, count("SELECT COUNT(DISTINCT item_id) FROM service_item_op_log WHERE action = 'CREATE'"))
        assertEquals(4, count("SELECT COUNT(*) FROM recharge_package"))
        assertTrue(activity.getDatabasePath("pingpang.db").exists())
        val work = activity.findViewById<View>(R.id.tabWork)
        val mine = activity.findViewById<View>(R.id.tabMine)
        val brand = activity.getColor(R.color.colorPrimary)
        val muted = activity.getColor(R.color.text_secondary_brand)
        // Asserts the whole tab bar in one call. For each icon it checks which mipmap the
        // ImageView's drawable was created from, read through the Robolectric shadow. For each
        // label it checks the text colour: brand for the selected tab, muted for the other.
        fun tabs(workIcon: Int, mineIcon: Int, workColor: Int, mineColor: Int) {
            assertEquals(workIcon, shadowOf(activity.findViewById<ImageView>(R.id.ivTabWork).drawable).createdFromResId)
            assertEquals(mineIcon, shadowOf(activity.findViewById<ImageView>(R.id.ivTabMine).drawable).createdFromResId)
            assertEquals(workColor, activity.findViewById<TextView>(R.id.tvTabWork).currentTextColor)
            assertEquals(mineColor, activity.findViewById<TextView>(R.id.tvTabMine).currentTextColor)
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("tab_work")!!.isVisible)
        tabs(R.mipmap.workbench_selected, R.mipmap.worker_unselected, brand, muted)
        mine.performClick()
        // The fragment check runs inside `waitFor` instead of right after the click, because the
        // fragment switch may not have run when `performClick` returns.
        waitFor("mine tab") { activity.supportFragmentManager.findFragmentByTag("tab_mine")?.isVisible == true }
        tabs(R.mipmap.workbench_unselected, R.mipmap.worker_selected, muted, brand)
        work.performClick()
        waitFor("work tab") { activity.supportFragmentManager.findFragmentByTag("tab_work")?.isVisible == true }
        tabs(R.mipmap.workbench_selected, R.mipmap.worker_unselected, brand, muted)
    }
}
