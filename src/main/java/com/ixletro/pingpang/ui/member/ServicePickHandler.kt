/*
 * Wraps showPicked for a known member as a function object, so picking an item stores it in the
 * shared selection and shows the balance-after hint.
 */
package com.ixletro.pingpang.ui.member

import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.databinding.DialogConsumeBinding
import kotlin.jvm.internal.Ref

internal class ServicePickHandler(
    private val selected: Ref.ObjectRef<ServiceItemEntity?>,
    private val binding: DialogConsumeBinding,
    private val member: MemberEntity,
) : (ServiceItemEntity) -> Unit {
    override fun invoke(item: ServiceItemEntity) {
        MemberCashierHelper.showPicked(selected, binding, member, item)
    }
}
