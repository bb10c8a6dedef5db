/*
 * Builds the display text for an income log row, giving cash entries and recharges different
 * titles, result lines and icons.
 */
package com.ixletro.pingpang.ui.mine

import com.ixletro.pingpang.data.db.dao.StoreIncomeLogRow
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.util.TimeUtil

/** 收益流水行 → UI 模型 */
object StoreIncomeLogUiMapper {

    fun map(
        row: StoreIncomeLogRow,
        showDivider: Boolean,
        formatMoney: (Double) -> String
    ): StoreIncomeLogItem {
        // Any log type other than cash is treated as a recharge.
        val isCash = row.logType == ConsumeLogEntity.TYPE_CASH
        // Blank names count as missing. A recharge title tries the package name and then the item
        // name, and a plain recharge label, including one stored as the item name, is shown as the
        // member recharge label.
        val title = if (isCash) {
            row.itemName?.takeIf { it.isNotBlank() } ?: "散客消费"
        } else {
            row.pkgName?.takeIf { it.isNotBlank() }
                ?: row.itemName?.takeIf { it.isNotBlank() }
                ?: "充值"
        }.let { t ->
            // 非散客消费时，标题「充值」显示为「会员充值」
            if (!isCash && t == "充值") "会员充值" else t
        }

        val result = if (isCash) {
            "散客消费 · ${row.memberName}"
        } else {
            "会员充值 · ${row.memberName}"
        }

        return StoreIncomeLogItem(
            logId = row.logId,
            titleLine = title,
            resultLine = result,
            dateLine = TimeUtil.formatDateTime(row.createTime),
            amountText = "+¥${formatMoney(row.money)}",
            isCash = isCash,
            iconKey = if (isCash) row.iconKey else null,
            showDivider = showDivider
        )
    }
}
