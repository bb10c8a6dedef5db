package com.ixletro.pingpang.ui.member

/** Default no-op callback for the consume flow. */
private class ShowConsumeEmptyAction : (() -> Unit) {
    /**
     * Returning Unit lets this be passed wherever () -> Unit is expected.
     */
    override fun invoke() = Unit
}
