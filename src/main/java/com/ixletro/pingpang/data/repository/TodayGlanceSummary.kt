/*
 * Today's money figures plus counts of balance-type and cash-type consume logs.
 */
package com.ixletro.pingpang.data.repository

data class TodayGlanceSummary(
    val income: Double,
    val recharge: Double,
    val cash: Double,
    val consumeCount: Int,
    val guestCount: Int
)
