/*
 * Shows a store's income for a chosen period: the total, recharge and cash amounts, and a list of
 * income log rows that can be filtered by kind. The date chips set rangeStart and rangeEnd, and
 * the filter chips set filter. These three fields feed every repository query, and each query runs
 * in lifecycleScope. loadData refreshes both the summary and the list. It runs on create, on each
 * resume, on a date change and after a reversal. A filter change reloads only the list, and the
 * service-rank button passes the current range on.
 */
package com.ixletro.pingpang.ui.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.dao.StoreIncomeLogRow
import com.ixletro.pingpang.data.repository.IncomeLogFilter
import com.ixletro.pingpang.databinding.ActivityStoreIncomeStatsBinding
import com.ixletro.pingpang.ui.member.MemberCashierHelper
import com.ixletro.pingpang.util.TimeUtil
import com.ixletro.pingpang.util.ToolbarUtil
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * 经营统计页面：当前营收、充值统计、现金营收统计。
 */
class StoreIncomeStatsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityStoreIncomeStatsBinding
    private val repository by lazy { PingpangApp.instance.storeIncomeRepository }

    /**
     * Tapping a row asks MemberCashierHelper to reverse that log. Its callback reloads both the
     * summary and the list, so the totals also reflect the reversal.
     */
    private val logAdapter = StoreIncomeLogAdapter { logId ->
        MemberCashierHelper.promptReverse(this, logId) { loadData() }
    }

    /**
     * This is lazy because binding is only assigned in onCreate, and building the map earlier
     * would touch an uninitialised lateinit.
     */
    private val filterChips by lazy {
        mapOf(
            IncomeLogFilter.ALL to binding.chipFilterAll,
            IncomeLogFilter.RECHARGE to binding.chipFilterRecharge,
            IncomeLogFilter.CASH to binding.chipFilterCash,
        )
    }

    // 时间范围
    private var rangeStart = TimeUtil.startOfToday()
    private var rangeEnd = TimeUtil.startOfTomorrow()
    private var filter = IncomeLogFilter.ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreIncomeStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtil.setupSubPage(binding.toolbar.root, "经营统计") { finish() }

        binding.rvLogs.layoutManager = LinearLayoutManager(this)
        binding.rvLogs.adapter = logAdapter
        // With item animations turned off, lists resubmitted by the frequent reloads change
        // without animating rows.
        binding.rvLogs.itemAnimator = null

        setupDateChips()
        setupFilterChips()

        binding.btnServiceRank.setOnClickListener {
            startActivity(ServiceRankActivity.intent(this, rangeStart, rangeEnd))
        }

        updatePeriodTitle()
        loadData()
    }

    /**
     * This reloads each time the screen comes back to the foreground, for example after returning
     * from ServiceRankActivity.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun setupDateChips() {
        binding.chipDate.setOnCheckedStateChangeListener { _, _ ->
            applyCheckedPeriod()
            updatePeriodTitle()
            loadData()
        }
    }

    private fun applyCheckedPeriod() {
        // The when has no else branch, so if no date chip is checked the previous range is kept.
        // Every period except chipAll ends at the start of tomorrow. chipAll spans 0 to
        // Long.MAX_VALUE to include every timestamp.
        when {
            binding.chipToday.isChecked -> {
                rangeStart = TimeUtil.startOfToday()
                rangeEnd = TimeUtil.startOfTomorrow()
            }
            binding.chipWeek.isChecked -> {
                rangeStart = TimeUtil.startOfWeek()
                rangeEnd = TimeUtil.startOfTomorrow()
            }
            binding.chipMonth.isChecked -> {
                rangeStart = TimeUtil.startOfMonth()
                rangeEnd = TimeUtil.startOfTomorrow()
            }
            binding.chipYear.isChecked -> {
                rangeStart = TimeUtil.startOfYear()
                rangeEnd = TimeUtil.startOfTomorrow()
            }
            binding.chipAll.isChecked -> {
                rangeStart = 0L
                rangeEnd = Long.MAX_VALUE
            }
        }
    }

    private fun updatePeriodTitle() {
        // The else branch covers chipAll and also the case where no chip is checked.
        binding.tvPeriodTitle.text = when {
            binding.chipToday.isChecked -> "今日营收"
            binding.chipWeek.isChecked -> "本周营收"
            binding.chipMonth.isChecked -> "本月营收"
            binding.chipYear.isChecked -> "年度营收"
            else -> "累计营收"
        }
    }

    private fun setupFilterChips() {
        binding.chipFilter.setOnCheckedStateChangeListener { _, _ ->
            val selected = filterChips.entries.firstOrNull { it.value.isChecked }?.key
                ?: IncomeLogFilter.ALL
            // The comparison skips a reload when the checked-state callback fires without changing
            // the effective filter.
            if (selected != filter) {
                filter = selected
                loadLogsOnly()
            }
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            // The summary is loaded first and the logs second, inside the same coroutine, so the
            // list is drawn after the totals.
            val summary = repository.loadPeriodSummary(rangeStart, rangeEnd)
            binding.tvPeriodTotal.text = formatYuan(summary.total)
            binding.tvRechargeValue.text = formatYuan(summary.recharge)
            binding.tvCashValue.text = formatYuan(summary.cash)
            val logs = repository.loadLogs(rangeStart, rangeEnd, filter)
            renderLogs(logs)
        }
    }

    private fun loadLogsOnly() {
        lifecycleScope.launch {
            val logs = repository.loadLogs(rangeStart, rangeEnd, filter)
            renderLogs(logs)
        }
    }

    private fun renderLogs(logs: List<StoreIncomeLogRow>) {
        val empty = logs.isEmpty()
        binding.tvLogsEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rvLogs.visibility = if (empty) View.GONE else View.VISIBLE
        // The flag is true for every row except the last; for 3 rows it gives true, true, false.
        val items = logs.mapIndexed { index, row ->
            StoreIncomeLogUiMapper.map(
                row,
                index < logs.lastIndex,
                ::formatMoney,
            )
        }
        logAdapter.submitList(items)
    }

    private fun formatYuan(value: Double): String {
        // The sign is handled separately from the digits. For example, -12.5 becomes abs 12.5,
        // then "12.50", then "-¥12.50".
        val money = formatMoney(abs(value))
        return if (value < 0.0) "-¥$money" else "¥$money"
    }

    private fun formatMoney(value: Double): String =
        if (value % 1.0 == 0.0) {
            NumberFormat.getIntegerInstance(Locale.CHINA).format(value.toLong())
        } else {
            "%.2f".format(value)
        }
}
