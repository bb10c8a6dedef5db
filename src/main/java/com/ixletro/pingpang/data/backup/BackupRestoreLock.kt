/*
 * Backup and reset each hold this one mutex for their whole operation.
 */
package com.ixletro.pingpang.data.backup

import kotlinx.coroutines.sync.Mutex

/**
 * 备份、恢复与删库共用的全局互斥锁（避免并发操作 Room）
 */
object BackupRestoreLock {
    val mutex = Mutex()
}
