/*
 * Turns consume-log entities into display rows and copies those rows onto an item view binding.
 * Callers first run map, which formats the creation time once and dispatches on logType to one
 * builder per log kind; each builder returns a ConsumeLogItem with a tag, colour, title and result
 * text. bindView then writes that item onto the views. Money formatting is supplied by the caller
 * and passed through to the shared balance and times helpers, and unknown log types fall through
 * to mapOther, which infers direction from the deltas.
 */
package com.ixletro.pingpang.ui.member

import android.view.View

import androidx.core.content.ContextCompat

import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.databinding.ItemConsumeLogBinding
import com.ixletro.pingpang.util.TimeUtil

/**
 * 消费记录列表 UI 映射
 */
object ConsumeLogUiMapper {

    /**
     * Hides the title row when the mapped title is blank, so a log with no title takes no space;
     * the tag colour resource is resolved through the row's own context.
     */
    fun bindView(binding: ItemConsumeLogBinding, item: ConsumeLogItem) {
        binding.tvTypeTag.text = item.typeTag
        binding.tvTypeTag.setTextColor(ContextCompat.getColor(binding.root.context, item.typeColorRes))
        binding.tvDateLine.text = item.dateLine
        binding.tvTitleLine.text = item.titleLine
        binding.tvTitleLine.visibility = if (item.titleLine.isBlank()) View.GONE else View.VISIBLE
        binding.tvResultLine.text = item.resultLine
        binding.vDivider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
    }

    /**
     * formatMoney reaches every builder except the times-card one, which shows only counts.
     */
    fun map(log: ConsumeLogEntity, showDivider: Boolean, formatMoney: (Double) -> String): ConsumeLogItem {
        val dateLine = TimeUtil.formatDateTime(log.createTime)
        return when (log.logType) {
            ConsumeLogEntity.TYPE_DEDUCT_TIMES -> mapTimesConsume(log, dateLine, showDivider)
            ConsumeLogEntity.TYPE_BALANCE -> mapBalanceConsume(log, dateLine, showDivider, formatMoney)
            ConsumeLogEntity.TYPE_CASH -> mapCashConsume(log, dateLine, showDivider, formatMoney)
            ConsumeLogEntity.TYPE_MANUAL -> mapManual(log, dateLine, showDivider, formatMoney)
            ConsumeLogEntity.TYPE_RECHARGE -> mapRecharge(log, dateLine, showDivider, formatMoney)
            else -> mapOther(log, dateLine, showDivider, formatMoney)
        }
    }

    /**
     * Walk-in cash sale: the amount is appended to the title only when money is positive, but the
     * result line always shows the cash received, even when it is zero.
     */
    private fun mapCashConsume(
        log: ConsumeLogEntity,
        dateLine: String,
        showDivider: Boolean,
        formatMoney: (Double) -> String
    ): ConsumeLogItem {
        val titleLine = log.itemName.orEmpty().let { name ->
            if (log.money > 0) "$name · ¥${formatMoney(log.money)}" else name
        }
        return ConsumeLogItem(
            logId = log.logId,
            typeTag = "散客",
            typeColorRes = R.color.colorPrimary,
            titleLine = titleLine,
            resultLine = "现金实收+${formatMoney(log.money)}元",
            dateLine = dateLine,
            showDivider = showDivider
        )
    }

    private fun mapRecharge(
        log: ConsumeLogEntity,
        dateLine: String,
        showDivider: Boolean,
        formatMoney: (Double) -> String
    ): ConsumeLogItem {
        val title = "充值"
        // Prefers the package name, then the item name, skipping blank ones; when both are missing
        // the fallback equals the plain title, so the title shows just that label instead of
        // repeating it.
        val packageName = log.pkgName?.takeIf { it.isNotBlank() }
            ?: log.itemName?.takeIf { it.isNotBlank() }
            ?: "充值"
        // Each positive change adds its own line, joined with newlines; balanceDelta 100, money 80
        // and timesDelta 0 give a balance line then a received-amount line, and a log with no
        // positive field gives an empty result.
        val resultLines = mutableListOf<String>()
        if (log.balanceDelta > 0) {
            resultLines.add(formatBalanceChange(log.balanceDelta, log.balanceAfter, formatMoney, true))
        }
        if (log.money > 0) {
            resultLines.add("实收+${formatMoney(log.money)}元")
        }
        if (log.timesDelta > 0) {
            resultLines.add(formatTimesChange(log.timesDelta, log.timesAfter, true))
        }
        return ConsumeLogItem(
            logId = log.logId,
            typeTag = "充值",
            typeColorRes = R.color.colorPrimary,
            titleLine = if (packageName != "充值") "充值——$packageName" else title,
            resultLine = resultLines.joinToString("\n"),
            dateLine = dateLine,
            showDivider = showDivider
        )
    }

    /**
     * The minus sign is fixed here, and formatBalanceChange takes the absolute delta, so the
     * stored sign of balanceDelta does not change the text.
     */
    private fun mapBalanceConsume(
        log: ConsumeLogEntity,
        dateLine: String,
        showDivider: Boolean,
        formatMoney: (Double) -> String
    ): ConsumeLogItem {
        val titleLine = log.itemName.orEmpty().let { name ->
            if (log.money > 0) "$name · ¥${formatMoney(log.money)}" else name
        }
        return ConsumeLogItem(
            logId = log.logId,
            typeTag = "消费",
            typeColorRes = R.color.red50,
            titleLine = titleLine,
            resultLine = formatBalanceChange(log.balanceDelta, log.balanceAfter, formatMoney, false),
            dateLine = dateLine,
            showDivider = showDivider
        )
    }

    private fun mapTimesConsume(log: ConsumeLogEntity, dateLine: String, showDivider: Boolean): ConsumeLogItem {
        return ConsumeLogItem(
            logId = log.logId,
            typeTag = "消费",
            typeColorRes = R.color.red50,
            titleLine = log.itemName.orEmpty(),
            resultLine = formatTimesChange(log.timesDelta, log.timesAfter, false),
            dateLine = dateLine,
            showDivider = showDivider
        )
    }

    private fun mapManual(
        log: ConsumeLogEntity,
        dateLine: String,
        showDivider: Boolean,
        formatMoney: (Double) -> String
    ): ConsumeLogItem {
        // A zero delta counts as positive, so a zero manual adjustment is tagged and coloured as a
        // recharge.
        val positive = log.balanceDelta >= 0
        return ConsumeLogItem(
            logId = log.logId,
            typeTag = if (positive) "充值" else "消费",
            typeColorRes = if (positive) R.color.colorPrimary else R.color.red50,
            titleLine = log.remark?.takeIf { it.isNotBlank() } ?: "手动调整",
            resultLine = formatBalanceChange(log.balanceDelta, log.balanceAfter, formatMoney, positive),
            dateLine = dateLine,
            showDivider = showDivider
        )
    }

    private fun mapOther(
        log: ConsumeLogEntity,
        dateLine: String,
        showDivider: Boolean,
        formatMoney: (Double) -> String
    ): ConsumeLogItem {
        // Takes the first non-zero change in this order: balance, times, positive cash, then the
        // remark; a log with both a balance and a times change shows only the balance.
        val resultLine = when {
            log.balanceDelta != 0.0 -> formatBalanceChange(
                log.balanceDelta,
                log.balanceAfter,
                formatMoney,
                log.balanceDelta > 0
            )
            log.timesDelta != 0 -> formatTimesChange(log.timesDelta, log.timesAfter, log.timesDelta > 0)
            log.money > 0 -> "现金-${formatMoney(log.money)}元"
            else -> log.remark.orEmpty()
        }
        // The tag looks at both deltas, while the result line above shows only the first non-zero
        // one.
        val positive = log.balanceDelta > 0 || log.timesDelta > 0
        return ConsumeLogItem(
            logId = log.logId,
            typeTag = if (positive) "充值" else "消费",
            typeColorRes = if (positive) R.color.colorPrimary else R.color.red50,
            titleLine = log.itemName?.takeIf { it.isNotBlank() }
                ?: log.remark
                ?: "消费记录",
            resultLine = resultLine,
            dateLine = dateLine,
            showDivider = showDivider
        )
    }

    /**
     * The sign comes from the positive flag and the amount from the absolute delta, and the
     * current-balance clause is added only when balanceAfter is known. With a formatter that drops
     * whole-number decimals, delta -30.0, balanceAfter 70.0 and positive false give
     * 余额-30元，当前余额70元.
     */
    private fun formatBalanceChange(
        delta: Double,
        balanceAfter: Double?,
        formatMoney: (Double) -> String,
        positive: Boolean
    ): String {
        val amount = formatMoney(kotlin.math.abs(delta))
        val sign = if (positive) "+" else "-"
        val left = if (balanceAfter != null) "，当前余额${formatMoney(balanceAfter)}元" else null
        return "余额$sign${amount}元${left.orEmpty()}"
    }

    /**
     * Same shape for integer counts: delta -1, timesAfter 9 and positive false give 次卡-1，当前剩余次数9.
     */
    private fun formatTimesChange(delta: Int, timesAfter: Int?, positive: Boolean): String {
        val amount = kotlin.math.abs(delta)
        val sign = if (positive) "+" else "-"
        val left = if (timesAfter != null) "，当前剩余次数$timesAfter" else null
        return "次卡$sign$amount${left.orEmpty()}"
    }
}
