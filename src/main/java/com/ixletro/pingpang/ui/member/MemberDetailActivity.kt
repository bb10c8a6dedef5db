/*
 * Shows one member's profile and their paged log of consumption and recharge entries, with tabs
 * that filter the log by type and chips that pick a reporting period. The member header is read
 * straight from MemberRepository by loadMember, while logs, the summary, the selected tab and the
 * period live in MemberConsumeLogViewModel as flows whose current values are read through value.
 * onCreate wires listeners and collectors first, then loads the member and calls init(memberId).
 * onResume and a completed reversal both reload the member and refresh the logs, so the balance
 * and the list are updated together.
 */
package com.ixletro.pingpang.ui.member

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.repository.MemberRepository
import com.ixletro.pingpang.databinding.ActivityMemberDetailBinding
import com.ixletro.pingpang.ui.member.edit.MemberEditActivity
import com.ixletro.pingpang.util.ToolbarUtil
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MemberDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMemberDetailBinding
    private val memberRepository by lazy { PingpangApp.instance.memberRepository }

    /**
     * Stays 0L when the extra is absent; loadMember closes the screen if no member is found for
     * the id.
     */
    private var memberId: Long = 0L
    /**
     * Holds the phone from the most recent loadMember and stays empty until that first load
     * finishes, so dialPhone reports no number before then.
     */
    private var memberPhone: String = ""
    private val logViewModel: MemberConsumeLogViewModel by viewModels {
        MemberConsumeLogViewModel.factory(memberRepository)
    }
    /**
     * The tapped log id goes to MemberCashierHelper.promptReverse; its completion callback reloads
     * the header, so the balance changes, and refreshes the log list.
     */
    private val logAdapter = ConsumeLogAdapter { logId ->
        MemberCashierHelper.promptReverse(this, logId) {
            loadMember()
            logViewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        memberId = intent.getLongExtra(EXTRA_MEMBER_ID, 0L)
        ToolbarUtil.setupSubPage(binding.toolbar.root, "会员详情") { finish() }

        binding.ivCallPhone.setOnClickListener { dialPhone() }
        // The edit screen gets the same extra key; on return, onResume reloads the member.
        binding.btnEdit.setOnClickListener {
            startActivity(
                Intent(this, MemberEditActivity::class.java)
                    .putExtra(EXTRA_MEMBER_ID, memberId)
            )
        }
        binding.btnDelete.setOnClickListener { confirmDeleteMember() }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        // With no item animator, refreshed pages replace rows without change animations.
        binding.rvContent.itemAnimator = null
        binding.rvContent.adapter = logAdapter
        // Load the next page once the list is scrolled down to its end
        binding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only on downward scrolls (dy > 0), and only when the list can no longer
                // scroll down and the view model reports more pages.
                if (dy > 0 && logViewModel.hasMore.value &&
                    !recyclerView.canScrollVertically(1)
                ) {
                    logViewModel.loadMore()
                }
            }
        })
        // The tabs and chips restore their stored selection before the collectors start rendering.
        setupLogTabs()
        setupPeriodChips()
        setupLogObserver()
        setupSummaryObserver()
        loadMember()
        logViewModel.init(memberId)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so on first start the member is loaded and the
        // logs refreshed a second time; later resumes pick up changes made on other screens.
        loadMember()
        logViewModel.refresh()
    }

    private fun setupPeriodChips() {
        // The stored chip is checked before the listener is attached, so restoring it does not
        // call setPeriod.
        checkStoredPeriodChip()
        // If no chip is checked, the listener returns and the period stays unchanged.
        binding.chipPeriod.setOnCheckedStateChangeListener { _, _ ->
            val period = when {
                binding.chipMonth.isChecked -> MemberLogPeriod.MONTH
                binding.chipYear.isChecked -> MemberLogPeriod.YEAR
                binding.chipAll.isChecked -> MemberLogPeriod.ALL
                else -> return@setOnCheckedStateChangeListener
            }
            logViewModel.setPeriod(period)
            // An unchanged summary does not emit again, so the period title is rendered here.
            renderSummary(logViewModel.summary.value, logViewModel.tab.value)
        }
    }

    private fun checkStoredPeriodChip() {
        when (logViewModel.period.value) {
            MemberLogPeriod.MONTH -> binding.chipMonth.isChecked = true
            MemberLogPeriod.YEAR -> binding.chipYear.isChecked = true
            MemberLogPeriod.ALL -> binding.chipAll.isChecked = true
        }
    }

    private fun setupLogTabs() {
        val tabLayout = binding.tabLogs
        // Tabs are added only once and earlier listeners are cleared, so calling this again
        // creates no duplicate tabs or callbacks.
        if (tabLayout.tabCount == 0) {
            ConsumeLogTab.entries.forEach { tab ->
                tabLayout.addTab(tabLayout.newTab().setText(tab.title).setTag(tab))
            }
        }
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selected = tab.tag as? ConsumeLogTab ?: return
                logViewModel.setTab(selected)
                renderSummary(logViewModel.summary.value, selected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // If the stored tab is not found, indexOf gives -1, which coerceAtLeast turns into 0, the
        // first tab.
        tabLayout.getTabAt(ConsumeLogTab.entries.indexOf(logViewModel.tab.value).coerceAtLeast(0))?.select()
    }

    /**
     * Summary and tab change independently, so each has its own collector and renders with the
     * other's current value.
     */
    private fun setupSummaryObserver() {
        lifecycleScope.launch {
            logViewModel.summary.collectLatest { summary ->
                renderSummary(summary, logViewModel.tab.value)
            }
        }
        lifecycleScope.launch {
            logViewModel.tab.collectLatest { tab ->
                renderSummary(logViewModel.summary.value, tab)
            }
        }
    }

    /**
     * The period title is read here rather than passed in. For example, with consumeMoney 120.0 on
     * the CONSUME tab, the text is the title followed by 消费合计 ¥120.
     */
    private fun renderSummary(summary: MemberRepository.MemberLogSummary, tab: ConsumeLogTab) {
        val periodTitle = logViewModel.period.value.title
        binding.tvLogSummary.text = when (tab) {
            ConsumeLogTab.CONSUME ->
                "${periodTitle}消费合计 ¥${formatMoney(summary.consumeMoney)}"
            ConsumeLogTab.RECHARGE ->
                "${periodTitle}充值到账 ¥${formatMoney(summary.rechargeCredit)} · 实收 ¥${formatMoney(summary.rechargeActual)}"
            ConsumeLogTab.ALL ->
                "${periodTitle}消费 ¥${formatMoney(summary.consumeMoney)} · 充值到账 ¥${formatMoney(summary.rechargeCredit)} · 实收 ¥${formatMoney(summary.rechargeActual)}"
        }
    }

    private fun loadMember() {
        lifecycleScope.launch {
            // A missing member, such as after deletion or with id 0, closes the screen.
            val member = memberRepository.getById(memberId) ?: run {
                finish()
                return@launch
            }
            memberPhone = member.phone
            binding.toolbar.root.title = member.name
            binding.tvGender.text = MemberEntity.genderLabel(member.gender)
            binding.tvPhone.text = MemberEntity.phoneLabel(member.phone)
            binding.tvBalance.text = "余额 ¥${formatMoney(member.balance)}"
            // A null or blank remark shows the placeholder text.
            binding.tvRemark.text = "备注：${member.remark?.takeIf { it.isNotBlank() } ?: "暂无备注"}"
        }
    }

    private fun dialPhone() {
        // A blank phone shows a toast. Otherwise ACTION_DIAL opens the dialer with the number
        // filled in, without placing the call.
        if (memberPhone.isBlank()) {
            Toast.makeText(this, "暂无手机号", Toast.LENGTH_SHORT).show()
            return
        }
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$memberPhone")))
    }

    private fun setupLogObserver() {
        lifecycleScope.launch {
            logViewModel.logs.collectLatest { logs ->
                renderLogs(logs)
            }
        }
    }

    private fun renderLogs(logs: List<ConsumeLogEntity>) {
        val isEmpty = logs.isEmpty()
        binding.tvLogsEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The second argument is true for every row except the last. With three logs, rows 0 and 1
        // get true and row 2 gets false.
        logAdapter.submitList(
            if (isEmpty) emptyList()
            else logs.mapIndexed { index, log ->
                ConsumeLogUiMapper.map(
                    log,
                    index < logs.lastIndex,
                    ::formatMoney
                )
            }
        )
    }

    private fun confirmDeleteMember() {
        AlertDialog.Builder(this)
            .setTitle("删除会员")
            .setMessage("删除后无法恢复，确定删除该会员吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                lifecycleScope.launch {
                    // The member is fetched again at confirm time; if it is already gone, nothing
                    // is deleted and the screen stays open.
                    val member = memberRepository.getById(memberId) ?: return@launch
                    memberRepository.delete(member)
                    Toast.makeText(this@MemberDetailActivity, "已删除", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
            .show()
    }

    /**
     * Whole amounts drop the decimals: 25.0 gives "25", while 25.5 gives "25.50".
     */
    private fun formatMoney(value: Double): String =
        if (value % 1.0 == 0.0) value.toInt().toString() else String.format("%.2f", value)

    companion object {
        private const val EXTRA_MEMBER_ID = "member_id"

        // Puts the id under the same key that onCreate reads.
        fun intent(context: Context, memberId: Long): Intent =
            Intent(context, MemberDetailActivity::class.java)
                .putExtra(EXTRA_MEMBER_ID, memberId)
    }
}
