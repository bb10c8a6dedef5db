/*
 * Backs up, saves, restores and factory-resets the app's database from one settings page. Each
 * action runs in lifecycleScope, and any failure ends as a toast with the exception message or a
 * fallback text. A successful backup or save stamps the backup clock and refreshes the label. A
 * restore or reset instead goes through restart, which rebuilds the repositories and reopens the
 * main screen as a fresh task.
 */
package com.ixletro.pingpang.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.backup.BackupClock
import com.ixletro.pingpang.data.backup.DatabaseBackupManager
import com.ixletro.pingpang.data.backup.DatabaseResetManager
import com.ixletro.pingpang.data.backup.DatabaseRestoreManager
import com.ixletro.pingpang.databinding.ActivityBackupManageBinding
import com.ixletro.pingpang.ui.MainActivity
import com.ixletro.pingpang.util.ToolbarUtil
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 数据备份：立即备份并分享、另存为文件、从备份恢复、恢复出厂。
 */
class BackupManageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBackupManageBinding

    /**
     * Opens the system file creator with a suggested name. A null uri means the user backed out,
     * so nothing runs.
     */
    private val saveFileLauncher =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
            uri?.let { saveTo(it) }
        }

    /**
     * Opens the system file picker; as above, a cancelled pick returns null and is ignored.
     */
    private val restoreLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { restoreFrom(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setupSubPage(binding.toolbar.root, "数据备份") { finish() }
        refreshLastBackup()

        binding.btnBackupNow.setOnClickListener { backupNow() }
        binding.llSaveFile.setOnClickListener {
            saveFileLauncher.launch(DatabaseBackupManager.suggestedFileName())
        }
        binding.llRestore.setOnClickListener {
            // Lists both zip and generic binary types, so files of either type can be picked.
            restoreLauncher.launch(arrayOf("application/zip", "application/octet-stream"))
        }
        binding.llReset.setOnClickListener { confirmReset() }
    }

    private fun refreshLastBackup() {
        binding.tvLastBackup.text = "上次备份：${BackupClock.label(this)}"
    }

    private fun backupNow() {
        lifecycleScope.launch {
            try {
                val file = withContext(Dispatchers.IO) { DatabaseBackupManager.createBackup(this@BackupManageActivity) }.file
                // The clock is marked only after createBackup returns, so a failed backup leaves
                // the old label.
                BackupClock.mark(this@BackupManageActivity)
                refreshLastBackup()
                share(file)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(this@BackupManageActivity, e.message ?: "备份失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun share(file: File) {
        // The authority must match the FileProvider declared for this package, and the file must
        // lie in a path it exposes. Otherwise getUriForFile throws, and the caller's catch turns
        // that into a toast.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        // The read grant lets the app picked in the chooser open the content URI without its own
        // access to this file.
        val send = Intent(Intent.ACTION_SEND)
            .setType("application/zip")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, "分享备份"))
    }

    /** 先在缓存目录生成备份，再写进用户选的文件 */
    private fun saveTo(uri: Uri) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The temp file sits in the cache dir under the suggested name and is deleted
                    // whether or not the copy succeeds.
                    val temp = File(cacheDir, DatabaseBackupManager.suggestedFileName())
                    DatabaseBackupManager.createBackup(this@BackupManageActivity, temp)
                    try {
                        // openOutputStream can return null, and that case becomes an exception
                        // whose message is shown in the toast.
                        contentResolver.openOutputStream(uri)?.use { out -> temp.inputStream().use { it.copyTo(out) } }
                            ?: error("无法写入所选文件")
                    } finally {
                        temp.delete()
                    }
                }
                // This is reached only after the copy finished, so a failed save neither marks the
                // clock nor shows the success toast.
                BackupClock.mark(this@BackupManageActivity)
                refreshLastBackup()
                Toast.makeText(this@BackupManageActivity, "备份已保存", Toast.LENGTH_SHORT).show()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(this@BackupManageActivity, e.message ?: "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun restoreFrom(uri: Uri) {
        lifecycleScope.launch {
            try {
                DatabaseRestoreManager.restoreFromUri(this@BackupManageActivity, uri)
                restart("恢复完成")
            } catch (e: Exception) {
                // A failed restore may already have closed the database, so the app re-inits anyway.
                PingpangApp.instance.reinitRepositories(applicationContext)
                Toast.makeText(this@BackupManageActivity, e.message ?: "恢复失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun confirmReset() {
        AlertDialog.Builder(this)
            .setTitle("恢复出厂")
            .setMessage("将删除全部会员、流水与项目，且无法撤回。建议先备份。确定继续吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("恢复出厂") { _, _ ->
                lifecycleScope.launch {
                    try {
                        DatabaseResetManager.resetToFactory(this@BackupManageActivity)
                        restart("已恢复出厂")
                    } catch (e: Exception) {
                        Toast.makeText(this@BackupManageActivity, e.message ?: "重置失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .show()
    }

    /** 数据换了：重建数据库与仓库，再从首页重新打开 */
    private fun restart(message: String) {
        // Repositories are rebuilt before MainActivity starts, so the new screen reads the
        // restored or emptied database.
        PingpangApp.instance.reinitRepositories(applicationContext)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        // NEW_TASK with CLEAR_TASK drops every activity of the old task, so no screen keeps data
        // from before the change.
        startActivity(
            Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        finish()
    }
}
