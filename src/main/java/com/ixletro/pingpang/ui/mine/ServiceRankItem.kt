/*
 * Display-ready service rank row with preformatted meta and amount text.
 */
package com.ixletro.pingpang.ui.mine

data class ServiceRankItem(
    val rank: Int,
    val name: String,
    val iconKey: String?,
    val meta: String,
    val amountText: String,
    val showDivider: Boolean
)
