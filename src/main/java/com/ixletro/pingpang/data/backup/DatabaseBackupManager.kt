/*
 * Packs the SQLite database and its -wal and -shm side files into a zip. It holds
 * BackupRestoreLock throughout, so a backup cannot overlap a reset. createBackup first checkpoints
 * the WAL, then writes the zip to a .tmp sibling, then moves it over the target. writeZip skips
 * side files that are missing. By default, the zip is written to the backup folder under the app's
 * external files directory.
 */
package com.ixletro.pingpang.data.backup

import android.content.Context
import android.util.Log
import com.ixletro.pingpang.data.db.AppDatabase
import kotlinx.coroutines.sync.withLock
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 数据库备份：将 pingpang.db 打包为 zip。
 * 先 WAL checkpoint 合库，再复制 db + wal + shm。
 */
object DatabaseBackupManager {

    private const val TAG = "joyjoy"

    private const val DB_NAME = "pingpang.db"
    private const val BACKUP_PREFIX = "青松球馆会员"

    data class BackupResult(
        val file: File
    )

    /** 文件名：前缀 + yyyy-MM-dd_HH_mm_ss + .zip */
    fun suggestedFileName(): String {
        /**
         * The name has one-second resolution. Two backups in the same second get the same name,
         * and the later one replaces the earlier one.
         */
        val stamp = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.CHINA).format(Date())
        return "$BACKUP_PREFIX$stamp.zip"
    }

    /**
     * 生成备份 zip。
     * @param targetFile 指定输出路径；null 则写入 App 专属外部目录 backup/
     */
    suspend fun createBackup(context: Context, targetFile: File? = null): BackupResult {
        BackupRestoreLock.mutex.withLock {
            // 先合库，再直接读主库文件打包
            checkpoint(context)

            val output = targetFile ?: defaultBackupFile(context)
            output.parentFile?.mkdirs()
            // The zip is built in a temp file, so an existing output is replaced only after the
            // zip is complete. A temp file left over from an earlier run is removed first.
            val temp = File(output.parentFile, "${output.name}.tmp")
            if (temp.exists()) temp.delete()

            val dbFile = context.getDatabasePath(DB_NAME)
            // error throws IllegalStateException, and withLock releases the mutex on the way out.
            if (!dbFile.exists()) error("数据库不存在")
            val walFile = File("${dbFile.absolutePath}-wal")
            val shmFile = File("${dbFile.absolutePath}-shm")

            writeZip(
                temp,
                mapOf(
                    DB_NAME to dbFile,
                    "$DB_NAME-wal" to walFile,
                    "$DB_NAME-shm" to shmFile
                )
            )

            if (output.exists()) output.delete()
            // If the rename fails, the temp file is copied over the output and then deleted.
            if (!temp.renameTo(output)) {
                temp.copyTo(output, overwrite = true)
                temp.delete()
            }
            Log.i(TAG, "backup created: ${output.absolutePath}")
            return BackupResult(output)
        }
    }

    private fun defaultBackupFile(context: Context): File {
        val dir = File(context.getExternalFilesDir(null), "backup")
        return File(dir, suggestedFileName())
    }

    /** 将 WAL 合入主库，保证备份完整 */
    private fun checkpoint(context: Context) {
        try {
            val db = AppDatabase.getInstance(context).openHelper.writableDatabase
            db.query("PRAGMA wal_checkpoint(FULL)").close()
        } catch (e: Exception) {
            Log.w(TAG, "wal_checkpoint failed", e)
        }
    }

    private fun writeZip(outputFile: File, entries: Map<String, File>) {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(outputFile))).use { zos ->
            entries.forEach { (name, file) ->
                if (!file.exists() || !file.isFile) return@forEach
                zos.putNextEntry(ZipEntry(name))
                BufferedInputStream(FileInputStream(file)).use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
    }
}
