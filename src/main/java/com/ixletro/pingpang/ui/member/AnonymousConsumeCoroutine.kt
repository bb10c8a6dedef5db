/*
 * Runs the walk-in cash sale flow, with no member involved. It checks that writes are allowed,
 * loads services and opens the pick dialog. The chosen service goes to
 * showAnonymousConsumeConfirm, whose confirm callback records the sale in the fragment's view
 * lifecycle scope. onDone runs only after recording succeeds.
 */
package com.ixletro.pingpang.ui.member

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun anonymousConsumeCoroutine(fragment: Fragment, onDone: () -> Unit) {
    // Stops before loading anything when writes are not permitted, with a long toast saying the
    // trial has ended and only viewing and backup remain.
    if (!PingpangApp.instance.licenseManager.canWrite()) {
        Toast.makeText(fragment.requireContext(), "试用已结束，还能看账和备份。买断当前版本后继续记账。", Toast.LENGTH_LONG).show()
        return
    }
    val payload = MemberCashierHelper.loadConsumeServices()
    // With no services to offer, the flow ends with a prompt to add some first, and no dialog
    // opens.
    if (payload.items.isEmpty()) {
        Toast.makeText(fragment.requireContext(), "暂无项目，请先在「我的」添加", Toast.LENGTH_SHORT).show()
        return
    }
    MemberCashierHelper.showServiceConsumeDialog(
        fragment = fragment,
        title = "散客快速录入",
        subtitle = "散客 · 现金支付",
        member = null,
        items = payload.items,
        preselected = payload.preselect,
    ) { service -> showAnonymousConsumeConfirm(fragment, service, onDone) }
}

private fun showAnonymousConsumeConfirm(fragment: Fragment, service: ServiceItemEntity, onDone: () -> Unit) {
    val host = fragment.requireActivity() as AppCompatActivity
    val preview = buildList {
        add("散客")
        add("消费项目： ${service.itemName}")
        add("支付方式： 现金（不登记会员余额）")
        // A price of 0 or below drops the amount line, so the preview then shows four lines
        // instead of five.
        if (service.originalPrice > 0) {
            add("本次金额： ¥${formatMoney(service.originalPrice)}")
        }
        add("流水类型：散客消费")
    }
    MemberCashierHelper.showConfirm(
        host = host,
        title = "确认录入",
        confirmLabel = "确认录入",
        previewLines = preview,
        onConfirm = {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                try {
                    PingpangApp.instance.memberRepository.recordAnonymousConsume(service.itemName, service.originalPrice)
                    Toast.makeText(fragment.requireContext(), "已录入", Toast.LENGTH_SHORT).show()
                    onDone()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val message = e.message ?: "录入失败"
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
        },
    )
}
