/*
 * Holds one member's paged log list and its sums, and reloads both when the tab or period changes.
 * init must run first to set the member id. refresh and loadMore share one job slot: a refresh
 * cancels any running load, while loadMore waits until the slot is idle. The count taken at
 * refresh caps later pages through hasMore.
 */
package com.ixletro.pingpang.ui.member

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.repository.MemberRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 会员流水分页：按 Tab（全部/消费/充值）与时间段筛选，滚到底按 (时间, id) 续页。
 */
class MemberConsumeLogViewModel(private val repository: MemberRepository) : ViewModel() {

    private val _logs = MutableStateFlow<List<ConsumeLogEntity>>(emptyList())
    val logs: StateFlow<List<ConsumeLogEntity>> = _logs

    private val _summary = MutableStateFlow(MemberRepository.MemberLogSummary(0.0, 0.0, 0.0))
    val summary: StateFlow<MemberRepository.MemberLogSummary> = _summary

    private val _tab = MutableStateFlow(ConsumeLogTab.ALL)
    val tab: StateFlow<ConsumeLogTab> = _tab

    private val _period = MutableStateFlow(MemberLogPeriod.MONTH)
    val period: StateFlow<MemberLogPeriod> = _period

    private val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore

    private var memberId = 0L
    /**
     * Row count for the current tab and period, taken at each refresh, and loadMore compares the
     * list size with it. For example, with total 45 and pages of 20, hasMore is true at 20 and 40
     * and false at 45.
     */
    private var total = 0
    private var loadJob: Job? = null

    fun init(memberId: Long) {
        this.memberId = memberId
        refresh()
    }

    fun setTab(tab: ConsumeLogTab) {
        if (_tab.value == tab) return
        _tab.value = tab
        refresh()
    }

    fun setPeriod(period: MemberLogPeriod) {
        if (_period.value == period) return
        _period.value = period
        refresh()
    }

    /** 从第一页重新加载，并刷新汇总 */
    fun refresh() {
        // Cancels an older refresh or page load so its result cannot overwrite the list for the
        // new tab or period.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val (start, end) = _period.value.range()
            val mode = _tab.value.mode
            total = repository.countConsumeLogs(memberId, mode, start, end)
            val first = repository.getConsumeLogsFirstPage(memberId, mode, start, end, PAGE_SIZE)
            _logs.value = first
            _hasMore.value = first.size < total
            _summary.value = repository.loadMemberLogSummary(memberId, start, end)
        }
    }

    /** 接着最后一条往后加载一页；加载中或已到底时不做事 */
    fun loadMore() {
        // A running refresh also blocks paging, so a page is never appended to a list that is
        // about to be replaced.
        if (loadJob?.isActive == true || !_hasMore.value) return
        val last = _logs.value.lastOrNull() ?: return
        loadJob = viewModelScope.launch {
            val (start, end) = _period.value.range()
            val page = repository.getConsumeLogsAfter(
                memberId, _tab.value.mode, start, end, last.createTime, last.logId, PAGE_SIZE,
            )
            _logs.value = _logs.value + page
            // An empty page ends paging even if the list is still shorter than total, for example
            // when rows were removed after the count.
            _hasMore.value = page.isNotEmpty() && _logs.value.size < total
        }
    }

    companion object {
        private const val PAGE_SIZE = 20

        fun factory(repository: MemberRepository): ViewModelProvider.Factory = viewModelFactory {
            initializer { MemberConsumeLogViewModel(repository) }
        }
    }
}
