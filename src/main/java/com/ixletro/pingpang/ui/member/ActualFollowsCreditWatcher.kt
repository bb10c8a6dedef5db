/*
 * Keeps the recharge dialog's 实收 field equal to its 到账 field while the shared flag is set, and
 * recomputes the gift hint after every edit of 到账.
 */
package com.ixletro.pingpang.ui.member

import android.text.Editable
import android.text.TextWatcher
import com.ixletro.pingpang.databinding.DialogRechargeAmountBinding
import kotlin.jvm.internal.Ref

class ActualFollowsCreditWatcher(
    private val actualFollowsCredit: Ref.BooleanRef,
    private val binding: DialogRechargeAmountBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (actualFollowsCredit.element) {
            binding.etActual.setText(s?.toString().orEmpty())
            // Puts the cursor at the end so further typing appends; an empty copy puts it at 0.
            binding.etActual.setSelection(binding.etActual.text?.length ?: 0)
        }
        MemberCashierHelper.refreshGiftHint(binding)
    }
}
