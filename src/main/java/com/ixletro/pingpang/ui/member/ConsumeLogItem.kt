package com.ixletro.pingpang.ui.member

/** 消费/充值记录单行展示模型 */
data class ConsumeLogItem(
    val logId: Long,
    val typeTag: String,
    val typeColorRes: Int,
    val titleLine: String,
    val resultLine: String,
    val dateLine: String,
    val showDivider: Boolean = true,
)
