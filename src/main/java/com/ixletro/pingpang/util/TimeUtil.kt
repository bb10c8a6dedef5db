/*
 * Each start-of-period helper takes a fresh Calendar at the current local time and zeroes the time
 * of day in dayStart. It then moves or sets the day field. The formatters build a new
 * SimpleDateFormat on every call.
 */
package com.ixletro.pingpang.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间工具：按本地时区取日、周、月、年的起点，并格式化时间。
 */
object TimeUtil {

    fun startOfToday(): Long = dayStart().timeInMillis

    fun startOfTomorrow(): Long = dayStart().apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    /** 一周从周一算起 */
    fun startOfWeek(): Long = dayStart().apply {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (d + 5) % 7 gives the days
        // since Monday: Monday (2) gives 0, Saturday (7) gives 5, Sunday (1) gives 6.
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
    }.timeInMillis

    fun startOfMonth(): Long = dayStart().apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    fun startOfYear(): Long = dayStart().apply { set(Calendar.DAY_OF_YEAR, 1) }.timeInMillis

    /** yyyy-MM-dd HH:mm：日期与时间之间一个空格 */
    fun formatDateTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis))

    fun formatDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))

    private fun dayStart(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
