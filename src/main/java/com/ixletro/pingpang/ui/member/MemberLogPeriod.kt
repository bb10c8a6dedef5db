/*
 * Maps each log filter to a (start, end) pair taken from TimeUtil; ALL spans 0 to Long.MAX_VALUE.
 */
package com.ixletro.pingpang.ui.member

import com.ixletro.pingpang.util.TimeUtil

enum class MemberLogPeriod(val title: String) {
    MONTH("本月"),
    YEAR("年度"),
    ALL("全部"),
    ;

    fun range(): Pair<Long, Long> = when (this) {
        MONTH -> TimeUtil.startOfMonth() to TimeUtil.startOfTomorrow()
        YEAR -> TimeUtil.startOfYear() to TimeUtil.startOfTomorrow()
        ALL -> 0L to Long.MAX_VALUE
    }
}
