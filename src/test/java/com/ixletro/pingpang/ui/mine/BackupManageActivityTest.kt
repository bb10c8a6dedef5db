/*
 * Exercises the backup screen and the workbench's stale backup reminder. A backup is shared as a
 * zip through a FileProvider URI, and it is saved or restored through document pickers, which the
 * `pick` helper answers with a file URI. A restore replaces the current members with the backup's
 * and starts the main screen. A zip without the database is refused with the data left as it was.
 * A factory reset clears members and reseeds the defaults under a new shop id. The reminder's age
 * comes from `last_backup_at` in the `backup_clock` preferences, which the last test sets
 * directly.
 */
package com.ixletro.pingpang.ui.mine

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.AppTest
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.ui.MainActivity
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BackupManageActivityTest : AppTest() {

    private fun addMember(name: String) = runBlocking { app.memberRepository.insert(MemberEntity(name = name, phone = "")) }

    private fun names() = runBlocking { app.memberRepository.observeAll().first().map { it.name } }

    /** Clicks [id], then answers the document picker it opens with [file]. */
    private fun pick(activity: Activity, id: Int, action: String, file: File) {
        // Clears earlier toasts, so the waits after the pick only see toasts from this action.
        ShadowToast.reset()
        activity.findViewById<View>(id).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, request.intent.action)
        // The picker request must carry the expected action before a fake `RESULT_OK` with the
        // file URI is delivered to the activity.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun backupSharesSavesAndRestores() {
        addMember("张三")
        val activity = Robolectric.buildActivity(BackupManageActivity::class.java).setup().get()
        val last = activity.findViewById<TextView>(R.id.tvLastBackup)
        assertEquals("上次备份：还没有备份", last.text.toString())

        activity.findViewById<View>(R.id.btnBackupNow).performClick()
        waitFor("share chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the SEND intent, whose `EXTRA_STREAM` carries the zip's content URI.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.ixletro.pingpang.fileprovider", uri.authority)
        // Reads entry names until `nextEntry` returns null. The database file must be among them.
        val entries = ZipInputStream(activity.contentResolver.openInputStream(uri)!!).use { zip ->
            generateSequence { zip.nextEntry?.name }.toList()
        }
        assertTrue("pingpang.db" in entries)
        // Sharing counts as a backup, so the label now shows today.
        assertTrue(last.text.startsWith("上次备份：今天 "))

        val saved = File(activity.filesDir, "picked.zip")
        pick(activity, R.id.llSaveFile, Intent.ACTION_CREATE_DOCUMENT, saved)
        waitFor("saved") { toast() == "备份已保存" }

        // 李四 is added after the save. The restore brings back only 张三.
        addMember("李四")
        pick(activity, R.id.llRestore, Intent.ACTION_OPEN_DOCUMENT, saved)
        waitFor("restored") { toast() == "恢复完成" }
        assertEquals(listOf("张三"), names())
        // A restore starts MainActivity. The test builds that activity from the same intent to
        // check that the list shows the one restored member.
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rvMembers)
        waitFor("restored list") { list.adapter?.itemCount == 1 }
    }

    @Test
    fun badZipKeepsDataAndFactoryResetStartsFresh() {
        addMember("张三")
        val activity = Robolectric.buildActivity(BackupManageActivity::class.java).setup().get()
        val bad = File(activity.filesDir, "bad.zip")
        // A valid zip holding only notes.txt, without the database file.
        ZipOutputStream(bad.outputStream()).use { it.putNextEntry(ZipEntry("notes.txt")); it.write(1) }
        pick(activity, R.id.llRestore, Intent.ACTION_OPEN_DOCUMENT, bad)
        waitFor("refused") { toast() == "备份文件无效：缺少数据库" }
        assertEquals(listOf("张三"), names())

        // Kept to check that the factory reset issues a different shop id.
        val shopBefore = runBlocking { app.licenseManager.snapshot().shopId }
        activity.findViewById<View>(R.id.llReset).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("reset") { toast() == "已恢复出厂" }
        assertEquals(emptyList<String>(), names())
        runBlocking {
            assertEquals(11, app.database.serviceItemDao().observeAll().first().size)
            // After the reset the 11 default service items are seeded again under a new shop id.
            assertTrue(app.licenseManager.snapshot().shopId != shopBefore)
        }
    }

    @Test
    fun workbenchRemindsOfStaleBackup() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val reminder = main.findViewById<TextView>(R.id.tvBackupReminder)
        // With no members yet, the reminder stays hidden.
        assertEquals(View.GONE, reminder.visibility)

        addMember("张三")
        // Pause and resume make the screen check the backup state again after a member is added.
        controller.pause().resume()
        waitFor("never backed up") { reminder.visibility == View.VISIBLE }
        assertEquals("会员资料还没备份", reminder.text.toString())

        // A last backup 31 days ago makes the reminder show the day count.
        val days31 = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)
        app.getSharedPreferences("backup_clock", 0).edit().putLong("last_backup_at", days31).commit()
        controller.pause().resume()
        waitFor("31 days") { reminder.text.toString() == "已经 31 天没有备份" }
        reminder.performClick()
        assertEquals(BackupManageActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // A last backup time of now hides the reminder again.
        app.getSharedPreferences("backup_clock", 0).edit().putLong("last_backup_at", System.currentTimeMillis()).commit()
        controller.pause().resume()
        waitFor("fresh backup") { reminder.visibility == View.GONE }
    }
}
