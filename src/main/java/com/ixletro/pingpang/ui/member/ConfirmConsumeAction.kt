/*
 * Confirm callback for a member charge. Invoking it launches consumeServiceCoroutine in the
 * fragment's view lifecycle scope, so the charge is cancelled if the view is destroyed first.
 */
package com.ixletro.pingpang.ui.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import kotlinx.coroutines.launch

internal class ConfirmConsumeAction(
    private val fragment: Fragment,
    private val member: MemberEntity,
    private val latest: MemberEntity,
    private val service: ServiceItemEntity,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            consumeServiceCoroutine(member, latest, service, fragment, onDone)
        }
    }
}
