/*
 * Opens the recharge dialog for a member only when the license permits writes; otherwise it shows
 * the trial-ended toast and returns.
 */
package com.ixletro.pingpang.ui.member

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.entity.MemberEntity

internal suspend fun rechargeCoroutine(fragment: Fragment, member: MemberEntity, onDone: () -> Unit) {
    if (!PingpangApp.instance.licenseManager.canWrite()) {
        Toast.makeText(fragment.requireContext(), "试用已结束，还能看账和备份。买断当前版本后继续记账。", Toast.LENGTH_LONG).show()
        return
    }
    MemberCashierHelper.showRechargeDialog(fragment, member, onDone)
}
