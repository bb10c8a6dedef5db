/*
 * Watches the actual-paid field of the recharge dialog. After each edit it compares that text with
 * the credit field, stores whether they match in the shared flag, then refreshes the gift hint.
 */
package com.ixletro.pingpang.ui.member

import android.text.Editable
import android.text.TextWatcher
import com.ixletro.pingpang.databinding.DialogRechargeAmountBinding
import kotlin.jvm.internal.Ref

class ActualAmountWatcher(
    private val binding: DialogRechargeAmountBinding,
    private val actualFollowsCredit: Ref.BooleanRef,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val creditText = binding.etAmount.text?.toString().orEmpty()
        val actualText = s?.toString().orEmpty()
        // Compared as raw text, so "100" and "100.0" count as different. Any difference stops
        // mirroring; matching again resumes it.
        actualFollowsCredit.element = actualText == creditText
        MemberCashierHelper.refreshGiftHint(binding)
    }
}
