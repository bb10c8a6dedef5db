/*
 * Shows a confirmation dialog for recording a cash sale of a service item to a walk-in customer.
 * On confirm, it records the sale through the member repository in a coroutine tied to the
 * fragment's view. Success shows a toast and calls onDone. Failure shows the exception message, or
 * a default text if it has none.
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

internal class AnonymousConsumeConfirm(
    private val fragment: Fragment,
    private val onDone: () -> Unit
) : (ServiceItemEntity) -> Unit {
    override fun invoke(s: ServiceItemEntity) {
        val act = fragment.requireActivity() as AppCompatActivity
        // The amount shown as collected is the item's original price, which is also the amount
        // recorded.
        MemberCashierHelper.showConfirm(act, "确认录入", "确认录入",
            listOf("顾客： 散客现金", "项目名称： ${s.itemName}", "实收： ¥${formatMoney(s.originalPrice)}", "支付方式： 现金")) {
            // The coroutine is cancelled when the fragment's view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                try {
                    PingpangApp.instance.memberRepository
                        .recordAnonymousConsume(s.itemName, s.originalPrice)
                    Toast.makeText(fragment.requireContext(), "录入成功", Toast.LENGTH_SHORT).show()
                    onDone()
                } catch (e: CancellationException) {
                    // Rethrown so cancellation is not turned into a failure toast by the catch
                    // below.
                    throw e
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireContext(), e.message ?: "录入失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
