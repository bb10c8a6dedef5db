package com.ixletro.pingpang.ui.member

/** Default no-op callback for the recharge flow. */
private class RechargeEmptyAction : (() -> Unit) {
    /**
     * Returning Unit lets this be passed wherever () -> Unit is expected.
     */
    override fun invoke() = Unit
}
