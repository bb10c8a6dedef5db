/*
 * Shows a searchable member list together with a summary of the member count and total balance.
 * Each change to the search text restarts the repository's browse flow for the new keyword and
 * cancels the previous collector, so one list observation is active at a time. The summary is
 * loaded separately and re-read on every resume. Adding a member first checks write permission in
 * a coroutine and opens the editor only when it is allowed.
 */
package com.ixletro.pingpang.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.databinding.ActivityMemberManageBinding
import com.ixletro.pingpang.ui.member.MemberAdapter
import com.ixletro.pingpang.ui.member.MemberDetailActivity
import com.ixletro.pingpang.ui.member.edit.MemberEditActivity
import com.ixletro.pingpang.util.ToolbarUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** 会员概览：展示会员列表、会员数量和余额合计。 */
class MemberManageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMemberManageBinding
    private val memberRepository by lazy { PingpangApp.instance.memberRepository }
    /**
     * Holds the active browse collector so that a new keyword can cancel it before starting
     * another.
     */
    private var observeJob: Job? = null

    /** 点击会员行进入该会员的详情页。 */
    private val adapter = MemberAdapter(false, { member ->
        startActivity(MemberDetailActivity.intent(this, member.memberId))
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberManageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtil.setupSubPage(binding.toolbar.root, "会员概览") { finish() }

        binding.rvMembers.layoutManager = LinearLayoutManager(this)
        binding.rvMembers.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty keyword, the same keyword the initial load uses.
                observeMembers(s?.toString().orEmpty())
            }
        })

        // 没有写入权限时不能新建会员，只提示。
        binding.fabAdd.setOnClickListener {
            lifecycleScope.launch {
                // The check runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before it finishes.
                if (!PingpangApp.instance.licenseManager.canWrite()) {
                    Toast.makeText(this@MemberManageActivity, "试用已结束，还能看账和备份。买断当前版本后继续记账。", Toast.LENGTH_LONG).show()
                    return@launch
                }
                startActivity(android.content.Intent(this@MemberManageActivity, MemberEditActivity::class.java))
            }
        }

        // Starts observing with an empty keyword before the user has typed anything.
        observeMembers("")
    }

    override fun onResume() {
        super.onResume()
        // The count and total are re-read each time the screen returns to the foreground, so they
        // pick up whatever the repository holds by then.
        refreshSummary()
    }

    private fun refreshSummary() {
        lifecycleScope.launch {
            binding.tvMemberCount.text = memberRepository.count().toString()
            // For example, a total of 12.0 shows as "¥12" and 12.5 shows as "¥12.50".
            binding.tvBalanceTotal.text = "¥" + formatMoney(memberRepository.sumBalance())
        }
    }

    private fun observeMembers(keyword: String) {
        // Cancelling first stops results for an older keyword from overwriting the list for a
        // newer one.
        observeJob?.cancel()
        observeJob = lifecycleScope.launch {
            // collectLatest drops unfinished handling of an older emission once a newer one
            // arrives.
            memberRepository.browse(keyword).collectLatest { browse ->
                adapter.submitList(browse.members)
                binding.tvEmpty.visibility = if (browse.members.isEmpty()) View.VISIBLE else View.GONE
                // The empty view and the list are mutually exclusive.
                binding.rvMembers.visibility = if (browse.members.isEmpty()) View.GONE else View.VISIBLE
                // 列表展示的是最近会员（搜索未命中）时显示未命中提示。
                binding.tvSearchMiss.visibility = if (browse.members.isNotEmpty() && browse.showingRecent) View.VISIBLE else View.GONE
            }
        }
    }

    /** 整数金额不带小数，其余保留两位小数。 */
    private fun formatMoney(value: Double): String =
        if (value % 1.0 == 0.0) value.toInt().toString() else String.format("%.2f", value)

}
