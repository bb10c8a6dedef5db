package com.ixletro.pingpang

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import com.ixletro.pingpang.data.db.AppDatabase
import com.ixletro.pingpang.ui.MainActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Base of the app-level tests: Robolectric starts PingpangApp as Android would; each test gets a
 * fresh pingpang.db (the AppDatabase singleton outlives a test, so it is closed after each).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: PingpangApp get() = PingpangApp.instance

    @After
    fun closeDatabase() = AppDatabase.closeDatabase()

    /** Runs the main looper until [done] holds; Room and the IO dispatcher work on other threads. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Opens 我的, taps [row] and starts the page it asks for. */
    fun <T : Activity> openFromMine(row: Int, page: Class<T>): T {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        waitFor("mine tab") { main.supportFragmentManager.findFragmentByTag("tab_mine")?.isVisible == true }
        main.findViewById<View>(row).performClick()
        return Robolectric.buildActivity(page, shadowOf(main).nextStartedActivity).setup().get()
    }
}
