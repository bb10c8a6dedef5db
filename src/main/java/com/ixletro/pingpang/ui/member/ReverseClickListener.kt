/*
 * A click listener that holds a callback, an amount and two string references. On each click it
 * passes them, with the clicked view, to MemberCashierHelper.reverseClick.
 */
package com.ixletro.pingpang.ui.member

import android.view.View
import kotlin.jvm.internal.Ref

class ReverseClickListener(
    private val callback: (Double) -> Unit,
    private val amount: Double,
    private val nameRef: Ref.ObjectRef<String>,
    private val labelRef: Ref.ObjectRef<String>
) : View.OnClickListener {
    override fun onClick(v: View) {
        MemberCashierHelper.reverseClick(callback, amount, nameRef, labelRef, v)
    }
}
