package com.ixletro.pingpang.ui.member

internal fun formatAbsMoney(value: Double): String {
    // Whole amounts drop decimals: 12.0 gives "12", 12.5 gives "12.50".
    return if (value % 1.0 == 0.0) value.toLong().toString() else "%.2f".format(value)
}

/**
 * The sign is dropped: -3.5 gives "3.50".
 */
internal fun Double.formatMoney(): String = formatAbsMoney(kotlin.math.abs(this))
