/*
 * Handles the service picked in the member charge dialog. It shows a confirmation preview and
 * passes ConfirmConsumeAction as the confirm callback.
 */
package com.ixletro.pingpang.ui.member

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity

internal class ServiceSelectedAction(
    private val fragment: Fragment,
    private val member: MemberEntity,
    private val latest: MemberEntity,
    private val onDone: () -> Unit,
) : (ServiceItemEntity) -> Unit {
    override fun invoke(service: ServiceItemEntity) {
        val host = fragment.requireActivity() as AppCompatActivity
        // The balance line comes from the snapshot. For example, a balance of 100 and a price of
        // 30 show 70 after and 100 before. The actual charge re-reads the member.
        val preview = listOf(
            "会员： ${latest.name}",
            "消费项目： ${service.itemName}",
            "支付方式： 会员余额",
            "本次扣款： ¥${formatMoney(service.originalPrice)}",
            "消费后余额 ¥${formatMoney(latest.balance - service.originalPrice)}（原余额 ¥${formatMoney(latest.balance)}）",
        )
        MemberCashierHelper.showConfirm(
            host = host,
            title = "确认消费",
            confirmLabel = "确认消费",
            previewLines = preview,
            onConfirm = ConfirmConsumeAction(fragment, member, latest, service, onDone),
        )
    }
}
