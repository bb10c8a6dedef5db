/*
 * Key selector that returns a service item's sort field as a comparable value.
 */
package com.ixletro.pingpang.ui.member

import com.ixletro.pingpang.data.db.entity.ServiceItemEntity

internal object SortSelector : (ServiceItemEntity) -> Comparable<*>? {
    override fun invoke(s: ServiceItemEntity) = s.sort
}
