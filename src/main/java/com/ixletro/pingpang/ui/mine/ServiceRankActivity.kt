/*
 * Shows a ranking of service items for a selectable half-open time range [rangeStart, rangeEnd).
 * The range starts as the current month up to the start of tomorrow. It can be replaced by bounds
 * passed through intent(), and after that it follows whichever chip is checked in the chipDate
 * group. Each change recomputes the range, refreshes the label and starts a repository load. The
 * loaded items are mapped to rows and submitted to the adapter.
 */
package com.ixletro.pingpang.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.repository.StoreIncomeRepository
import com.ixletro.pingpang.databinding.ActivityServiceRankBinding
import com.ixletro.pingpang.util.TimeUtil
import com.ixletro.pingpang.util.ToolbarUtil
import kotlinx.coroutines.launch

/** 项目排行：可按时间段筛选。 */
class ServiceRankActivity : AppCompatActivity() {

    private lateinit var binding: ActivityServiceRankBinding
    private val repository: StoreIncomeRepository by lazy { PingpangApp.instance.storeIncomeRepository }
    private val adapter = ServiceRankAdapter()

    /**
     * The default range covers the current month through today, because the exclusive end is the
     * start of tomorrow.
     */
    private var rangeStart = TimeUtil.startOfMonth()
    private var rangeEnd = TimeUtil.startOfTomorrow()

    companion object {
        private const val EXTRA_START = "extra_start"
        private const val EXTRA_END = "extra_end"

        fun intent(
            context: Context,
            start: Long? = null,
            end: Long? = null
        ): Intent {
            // Extras are written only when both bounds are given, so a call with one bound opens
            // the screen on its default month range.
            return Intent(context, ServiceRankActivity::class.java).apply {
                if (start != null && end != null) {
                    putExtra(EXTRA_START, start)
                    putExtra(EXTRA_END, end)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setupSubPage(binding.toolbar.root, "项目排行") { finish() }

        binding.rvRank.layoutManager = LinearLayoutManager(this)
        binding.rvRank.adapter = adapter

        // The incoming range and checked chip are set before setupDateChips registers its
        // listener, so checking a chip here starts no load of its own. updateRangeLabel then reads
        // the chip state that was set here.
        applyIncomingRange()
        setupDateChips()
        updateRangeLabel()
        loadData()
    }

    private fun applyIncomingRange() {
        val start = intent.getLongExtra(EXTRA_START, -1L)
        val end = intent.getLongExtra(EXTRA_END, -1L)
        // A missing extra reads as -1, and an empty or reversed range is ignored, so the defaults
        // stay in place.
        if (start < 0 || end <= start) return
        rangeStart = start
        rangeEnd = end
        // The bounds are compared with each preset to decide which chip to check. A range that
        // matches no preset keeps its own bounds, but the month chip is checked.
        when {
            start == TimeUtil.startOfToday() && end == TimeUtil.startOfTomorrow() -> binding.chipToday.isChecked = true
            start == TimeUtil.startOfWeek() && end == TimeUtil.startOfTomorrow() -> binding.chipWeek.isChecked = true
            start == TimeUtil.startOfMonth() && end == TimeUtil.startOfTomorrow() -> binding.chipMonth.isChecked = true
            start == TimeUtil.startOfYear() && end == TimeUtil.startOfTomorrow() -> binding.chipYear.isChecked = true
            // 0 to Long.MAX_VALUE is the same all-time range that applyCheckedPeriod sets for the
            // all chip.
            start == 0L && end == Long.MAX_VALUE -> binding.chipAll.isChecked = true
            else -> binding.chipMonth.isChecked = true
        }
    }

    private fun setupDateChips() {
        binding.chipDate.setOnCheckedStateChangeListener { _, _ ->
            applyCheckedPeriod()
            updateRangeLabel()
            loadData()
        }
    }

    /**
     * Each preset ends at the start of tomorrow. If no chip is checked, no branch matches and the
     * previous range is kept.
     */
    private fun applyCheckedPeriod() {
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

    /**
     * For the all chip the label shows fixed text instead of formatting the 0 and Long.MAX_VALUE
     * bounds.
     */
    private fun updateRangeLabel() {
        // rangeEnd 不含在区间内，显示其前一毫秒所在日期
        binding.tvRangeLabel.text = if (binding.chipAll.isChecked) {
            "全部时间"
        } else {
            "${TimeUtil.formatDate(rangeStart)} ~ ${TimeUtil.formatDate(rangeEnd - 1)}"
        }
    }

    private fun loadData() {
        // The load runs in lifecycleScope, so it is cancelled if the activity is destroyed. An
        // empty result hides the list and shows tvEmpty, and a non-empty result does the reverse.
        lifecycleScope.launch {
            val items = repository.loadServiceRank(rangeStart, rangeEnd)
            val empty = items.isEmpty()
            binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
            binding.rvRank.visibility = if (empty) View.GONE else View.VISIBLE
            adapter.submitList(ServiceRankUiMapper.map(items) { formatMoney(it) })
        }
    }

    /**
     * Whole amounts drop their decimals, so 120.0 becomes "120". Other amounts keep two places, so
     * 12.5 becomes "12.50".
     */
    private fun formatMoney(value: Double): String {
        return if (value % 1.0 == 0.0) value.toInt().toString() else String.format("%.2f", value)
    }
}
