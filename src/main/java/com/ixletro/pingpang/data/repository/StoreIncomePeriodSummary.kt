/*
 * Income amounts for one time range, split into recharge and cash.
 */
package com.ixletro.pingpang.data.repository

data class StoreIncomePeriodSummary(
    val total: Double,
    val recharge: Double,
    val cash: Double
)
