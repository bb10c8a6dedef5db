/*
 * Charges a member's balance for one service and reports the result with a toast; onDone runs only
 * on success.
 */
package com.ixletro.pingpang.ui.member

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import kotlinx.coroutines.CancellationException

internal suspend fun consumeServiceCoroutine(
    member: MemberEntity,
    latest: MemberEntity,
    service: ServiceItemEntity,
    fragment: Fragment,
    onDone: () -> Unit,
) {
    try {
        val repo = PingpangApp.instance.memberRepository
        // Reads the member again right before charging, so a balance that changed after the dialog
        // opened is used; otherwise it falls back to the snapshot taken when the flow began.
        val fresh = repo.getById(member.memberId) ?: latest
        repo.consumeService(fresh, service.itemName, service.originalPrice)
        Toast.makeText(fragment.requireContext(), "消费成功", Toast.LENGTH_SHORT).show()
        onDone()
    } catch (e: CancellationException) {
        // Leaving the screen cancels the charge; that is no failure to show.
        throw e
    } catch (e: Exception) {
        Toast.makeText(fragment.requireContext(), e.message ?: "消费失败", Toast.LENGTH_SHORT).show()
    }
}
