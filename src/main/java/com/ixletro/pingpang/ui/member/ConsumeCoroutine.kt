/*
 * Starts the member charge flow. After the write-permission check it re-reads the member, loads
 * services and opens the pick dialog. A ServiceSelectedAction in that dialog leads on to
 * confirmation and then the charge.
 */
package com.ixletro.pingpang.ui.member

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.entity.MemberEntity

internal suspend fun consumeCoroutine(fragment: Fragment, member: MemberEntity, onDone: () -> Unit) {
    if (!PingpangApp.instance.licenseManager.canWrite()) {
        Toast.makeText(fragment.requireContext(), "试用已结束，还能看账和备份。买断当前版本后继续记账。", Toast.LENGTH_LONG).show()
        return
    }
    // Uses the stored record when the lookup finds one, so the subtitle and the later balance
    // preview reflect current data; the passed member is the fallback.
    val latest = PingpangApp.instance.memberRepository.getById(member.memberId) ?: member
    val payload = MemberCashierHelper.loadConsumeServices()
    if (payload.items.isEmpty()) {
        Toast.makeText(fragment.requireContext(), "暂无项目，请先在「我的」添加", Toast.LENGTH_SHORT).show()
        return
    }
    MemberCashierHelper.showServiceConsumeDialog(
        fragment = fragment,
        title = "会员消费",
        subtitle = "${latest.name} · ${MemberEntity.phoneLabel(latest.phone)}",
        member = latest,
        items = payload.items,
        preselected = payload.preselect,
        ServiceSelectedAction(fragment, member, latest, onDone),
    )
}
