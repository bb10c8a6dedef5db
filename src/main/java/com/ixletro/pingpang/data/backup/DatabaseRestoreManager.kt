/*
 * Restores the app database from a zip backup. restoreFromUri copies the chosen document into a
 * temporary zip on the IO dispatcher while holding the shared backup/restore mutex, then calls
 * restoreFromFile. That method closes the database, extracts the database, WAL and SHM entries
 * into temp files, and replaces the live files only if a database entry was found.
 */
package com.ixletro.pingpang.data.backup

import android.content.Context
import android.net.Uri
import android.util.Log
import com.ixletro.pingpang.data.db.AppDatabase
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object DatabaseRestoreManager {
    private const val DB_NAME = "pingpang.db"
    private const val TAG = "joyjoy"

    suspend fun restoreFromUri(context: Context, uri: Uri) {
        withContext(Dispatchers.IO) {
            // Other code that takes BackupRestoreLock.mutex waits until both the copy and the
            // restore finish.
            BackupRestoreLock.mutex.withLock {
                val zipFile = File.createTempFile("pingpang_restore_", ".zip", context.cacheDir)
                try {
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        zipFile.outputStream().use { out -> input.copyTo(out) }
                    } ?: error("无法读取备份文件")
                    restoreFromFile(context, zipFile)
                } finally {
                    // Runs whether the restore succeeded or threw.
                    zipFile.delete()
                }
            }
        }
    }

    internal fun restoreFromFile(context: Context, zipFile: File) {
        // The database is closed first so its files can be deleted and replaced.
        AppDatabase.closeDatabase()

        val dbFile = context.getDatabasePath(DB_NAME)
        val walFile = File("${dbFile.absolutePath}-wal")
        val shmFile = File("${dbFile.absolutePath}-shm")
        val parent = dbFile.parentFile ?: error("数据库目录不存在")

        // Entries are extracted to temp files first; the live files are only replaced once the archive holds a database.
        val tempDb = File(parent, "$DB_NAME.restore.tmp")
        val tempWal = File(parent, "$DB_NAME-wal.restore.tmp")
        val tempShm = File(parent, "$DB_NAME-shm.restore.tmp")

        tempDb.delete()
        tempWal.delete()
        tempShm.delete()

        try {
            var hasDb = false
            var hasWal = false
            var hasShm = false

            ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
                while (true) {
                    val entry = zis.nextEntry ?: break
                    // Names must match exactly, so an entry such as backup/pingpang.db is skipped.
                    when (entry.name) {
                        DB_NAME -> {
                            writeStreamToFile(zis, tempDb)
                            hasDb = true
                        }
                        "$DB_NAME-wal" -> {
                            writeStreamToFile(zis, tempWal)
                            hasWal = true
                        }
                        "$DB_NAME-shm" -> {
                            writeStreamToFile(zis, tempShm)
                            hasShm = true
                        }
                    }
                    zis.closeEntry()
                }
            }

            // If there is no database entry, the catch below removes any extracted WAL or SHM, and
            // the live files are left untouched.
            if (!hasDb) error("备份文件无效：缺少数据库")

            // The old WAL and SHM are removed even when the archive lacks them, so SQLite cannot
            // replay a previous WAL against the restored database.
            dbFile.delete()
            walFile.delete()
            shmFile.delete()

            replaceFile(tempDb, dbFile)
            if (hasWal) replaceFile(tempWal, walFile) else tempWal.delete()
            if (hasShm) replaceFile(tempShm, shmFile) else tempShm.delete()

            Log.i(TAG, "database restored")
        } catch (e: Exception) {
            tempDb.delete()
            tempWal.delete()
            tempShm.delete()
            throw e
        }
    }

    private fun writeStreamToFile(input: ZipInputStream, target: File) {
        val buffer = ByteArray(64 * 1024)
        target.outputStream().buffered().use { output ->
            while (true) {
                // read returns -1 at the end of the current entry, so each call copies exactly one
                // entry in 65536-byte chunks.
                val read = input.read(buffer)
                if (read <= 0) break
                output.write(buffer, 0, read)
            }
        }
    }

    private fun replaceFile(from: File, to: File) {
        if (to.exists()) to.delete()
        // renameTo returns false rather than throwing, so on failure the bytes are copied and the
        // source is deleted.
        if (!from.renameTo(to)) {
            from.copyTo(to, overwrite = true)
            from.delete()
        }
    }
}
