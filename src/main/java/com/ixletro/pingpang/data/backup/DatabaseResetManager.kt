/*
 * Deletes the local database and its side files while holding BackupRestoreLock, so it cannot run
 * during a backup. The database is closed before the delete. It throws IllegalStateException only
 * if the file still exists after deletion fails.
 */
package com.ixletro.pingpang.data.backup

import android.content.Context
import android.util.Log
import com.ixletro.pingpang.data.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 恢复出厂：关闭并删除本地数据库文件。
 */
object DatabaseResetManager {

    private const val TAG = "joyjoy"
    private const val DB_NAME = "pingpang.db"

    /**
     * 删除失败且数据库文件仍存在时抛出 IllegalStateException
     */
    suspend fun resetToFactory(context: Context) {
        withContext(Dispatchers.IO) {
            BackupRestoreLock.mutex.withLock {
                val appContext = context.applicationContext
                AppDatabase.closeDatabase()
                // 同时清理 WAL/SHM 等关联文件
                val deleted = appContext.deleteDatabase(DB_NAME)
                // deleteDatabase also returns false when there was nothing to delete, so only a
                // file that still exists counts as a failure.
                if (!deleted && appContext.getDatabasePath(DB_NAME).exists()) {
                    error("重置失败，数据库仍被占用")
                }
                Log.i(TAG, "factory reset deleted=$deleted")
            }
        }
    }
}
