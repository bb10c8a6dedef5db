/*
 * Key selector that returns a service item's itemId as a comparable value.
 */
package com.ixletro.pingpang.ui.member

import com.ixletro.pingpang.data.db.entity.ServiceItemEntity

internal object IdSelector : (ServiceItemEntity) -> Comparable<*>? {
    override fun invoke(s: ServiceItemEntity) = s.itemId
}
