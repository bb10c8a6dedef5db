/*
 * Submits a confirmed recharge in the fragment's view scope, passing the credited and paid amounts
 * to the member repository; it then toasts success and calls onDone, or toasts the error.
 */
package com.ixletro.pingpang.ui.member

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.entity.MemberEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** 收银充值：提交充值并提示结果 */
internal class RechargeSubmitAction(
    private val fragment: Fragment,
    private val member: MemberEntity,
    private val credit: Double,
    private val actual: Double,
    private val activity: AppCompatActivity,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                PingpangApp.instance.memberRepository.recharge(member, credit, actual)
                Toast.makeText(activity, "充值成功", Toast.LENGTH_SHORT).show()
                onDone()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(activity, e.message ?: "充值失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
