/*
 * Loads a consume log by id and shows a toast, then stops, unless its type is one that can be
 * reversed. For those, it shows a confirmation listing the log's details with a customer name. On
 * confirm, it asks the repository to reverse the log. A non-null result is an error message to
 * show, while null means success and triggers onDone.
 */
package com.ixletro.pingpang.ui.member

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.repository.MemberRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReversePrompt(
    private val repository: MemberRepository,
    private val logId: Long,
    private val activity: AppCompatActivity,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A log that is not found ends the prompt silently, with no toast.
        val log = repository.getConsumeLog(logId) ?: return
        // Only log types 5, 2 and 3 can be reversed.
        if (log.logType != ConsumeLogEntity.TYPE_RECHARGE && log.logType != ConsumeLogEntity.TYPE_BALANCE && log.logType != ConsumeLogEntity.TYPE_CASH) {
            Toast.makeText(activity, "这笔记录不能撤销", Toast.LENGTH_SHORT).show()
            return
        }
        val memberId = log.memberId
        // A null member id means a walk-in customer. A member id that no longer resolves gets a
        // placeholder name rather than failing.
        val name = if (memberId == null) "散客" else repository.getById(memberId)?.name ?: "会员已不在"
        MemberCashierHelper.showConfirm(activity, "撤销这笔记录", "确认撤销", MemberCashierHelper.reverseLines(log, name)) {
            // Runs in the activity's lifecycle scope, so it is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                val err = repository.reverseConsumeLog(logId)
                if (err != null) Toast.makeText(activity, err, Toast.LENGTH_SHORT).show()
                else { Toast.makeText(activity, "已撤销", Toast.LENGTH_SHORT).show(); onDone() }
            }
        }
    }
}
