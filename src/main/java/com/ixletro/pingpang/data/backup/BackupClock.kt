/*
 * Stores the time of the last backup in private SharedPreferences and derives staleness and a
 * display label from it. mark writes the current time. The readers all go through lastAt, which
 * treats a missing or non-positive stamp as never backed up.
 */
package com.ixletro.pingpang.data.backup

import android.content.Context
import android.content.SharedPreferences
import com.ixletro.pingpang.util.TimeUtil
import java.util.concurrent.TimeUnit

/**
 * 记录最近一次备份的时间。
 */
object BackupClock {

    private const val PREF = "backup_clock"
    private const val KEY_LAST = "last_backup_at"

    /** 超过该天数未备份即视为过期 */
    const val STALE_DAYS = 30

    fun mark(context: Context) {
        prefs(context).edit().putLong(KEY_LAST, System.currentTimeMillis()).apply()
    }

    /** 最近一次备份时间；从未记录则为 null（视为从未备份） */
    fun lastAt(context: Context): Long? {
        val t = prefs(context).getLong(KEY_LAST, 0L)
        // The key defaults to 0 when it is absent, so 0 means no backup.
        return if (t <= 0L) null else t
    }

    fun isStale(context: Context): Boolean {
        val last = lastAt(context) ?: return true
        // Never backed up counts as stale, and the check is >=, so exactly 30 days after the last
        // backup is already stale.
        return System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(STALE_DAYS.toLong())
    }

    /** 距离上次备份已过几天（向下取整）；未备份过或未满 STALE_DAYS 天返回 null */
    fun staleDayCount(context: Context): Int? {
        val last = lastAt(context) ?: return null
        // Integer division floors the result, so 45.9 elapsed days gives 45.
        val days = ((System.currentTimeMillis() - last) / TimeUnit.DAYS.toMillis(1)).toInt()
        return days.takeIf { it >= STALE_DAYS }
    }

    fun label(context: Context): String {
        val last = lastAt(context) ?: return "还没有备份"
        // Keeps only the text after the first space of the formatted date-time, for the today and
        // yesterday labels.
        val time = TimeUtil.formatDateTime(last).substringAfter(" ")
        val today0 = TimeUtil.startOfToday()
        val yesterday0 = today0 - TimeUnit.DAYS.toMillis(1)
        return when {
            last >= today0 -> "今天 $time"
            // Stamps before yesterday's start fall through to the full date-time.
            last >= yesterday0 -> "昨天 $time"
            else -> TimeUtil.formatDateTime(last)
        }
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
}
