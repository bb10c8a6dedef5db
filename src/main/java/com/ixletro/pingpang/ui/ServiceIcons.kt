/*
 * Translates service icon keys into drawable resources and guesses a key from a service name.
 * resId falls back to the generic drawable for null, unknown or GENERIC keys. keyForName checks
 * substrings in a fixed order, so the first match wins. It only ever returns TABLE_FEE, COACH,
 * SPARRING, BALLS or GENERIC.
 */
package com.ixletro.pingpang.ui

import com.ixletro.pingpang.R

/**
 * 增值服务：将图标 key 映射为本地图标资源。
 */
object ServiceIcons {

    const val TABLE_FEE = "table_fee"
    const val COACH = "coach"
    const val SPARRING = "sparring"
    const val BALLS = "balls"
    const val STROKE = "stroke"
    const val GENERIC = "generic"
    const val TROPHY = "trophy"
    const val TIMER = "timer"

    fun resId(key: String?): Int {
        return when (key) {
            TABLE_FEE -> R.drawable.icon_table_fee
            STROKE -> R.drawable.icon_stroke
            TROPHY -> R.drawable.icon_trophy
            BALLS -> R.drawable.icon_balls
            COACH -> R.drawable.icon_coach
            TIMER -> R.drawable.icon_timer
            SPARRING -> R.drawable.icon_sparring
            else -> R.drawable.icon_service_generic
        }
    }

    fun keyForName(name: String): String {
        return when {
            name.contains("台费") -> TABLE_FEE
            name.contains("私教") -> COACH
            name.contains("陪练") -> SPARRING
            name.contains("三星球") -> BALLS
            else -> GENERIC
        }
    }
}
