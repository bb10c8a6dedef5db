/*
 * Income log filters, each passing its integer mode to DAO queries.
 */
package com.ixletro.pingpang.data.repository

enum class IncomeLogFilter(val mode: Int) {
    ALL(0),
    RECHARGE(1),
    CASH(2)
}
