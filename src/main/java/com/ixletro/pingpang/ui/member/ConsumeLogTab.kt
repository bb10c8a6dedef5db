package com.ixletro.pingpang.ui.member

/** Tab 模式：0 全部 1 消费 2 充值 */
enum class ConsumeLogTab(val mode: Int, val title: String) {
    /**
     * mode is the number listed above; title is the tab label.
     */
    ALL(0, "全部"),
    CONSUME(1, "消费"),
    RECHARGE(2, "充值"),
}
