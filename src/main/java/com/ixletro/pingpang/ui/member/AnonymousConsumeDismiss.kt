/*
 * A callback with no arguments whose invoke does nothing.
 */
package com.ixletro.pingpang.ui.member

internal object AnonymousConsumeDismiss : () -> Unit { override fun invoke() {} }
