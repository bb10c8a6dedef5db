package com.ixletro.pingpang.ui.member

import com.ixletro.pingpang.data.db.entity.ServiceItemEntity

// Items without a rank entry sort after all ranked ones.
internal class RankSelector(private val rank: Map<String, Int>) : (ServiceItemEntity) -> Comparable<*>? {
    /**
     * Unranked items all map to Int.MAX_VALUE and so tie with each other.
     */
    override fun invoke(s: ServiceItemEntity) = rank[s.itemName] ?: Int.MAX_VALUE
}
