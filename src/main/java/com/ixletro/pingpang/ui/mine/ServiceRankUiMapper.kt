/*
 * Turns service rank rows into list items in input order: rank starts at 1, amounts use the
 * caller's formatter, and only the last row lacks a divider.
 */
package com.ixletro.pingpang.ui.mine

import com.ixletro.pingpang.data.db.dao.ServiceRankRow

/** 服务消费排行行 → UI */
object ServiceRankUiMapper {

    fun map(
        rows: List<ServiceRankRow>,
        formatMoney: (Double) -> String
    ): List<ServiceRankItem> = rows.mapIndexed { index, row ->
        ServiceRankItem(
            rank = index + 1,
            name = row.itemName,
            iconKey = row.iconKey,
            meta = "${row.times} 次",
            amountText = "¥${formatMoney(row.amount)}",
            showDivider = index < rows.lastIndex
        )
    }
}
