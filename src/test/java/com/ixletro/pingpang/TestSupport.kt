package com.ixletro.pingpang

import android.app.Dialog
import android.os.Looper
import com.ixletro.pingpang.data.db.AppDatabase
import org.junit.After
import org.junit.Assert.fail
import org.junit.runner.RunWith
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
}
