/*
 * Display model for one income log row, holding fully formatted text fields.
 */
package com.ixletro.pingpang.ui.mine

data class StoreIncomeLogItem(
    val logId: Long,
    val titleLine: String,
    val resultLine: String,
    val dateLine: String,
    val amountText: String,
    val isCash: Boolean,
    val iconKey: String? = null,
    val showDivider: Boolean = true
)
