/*
 * Shows a searchable list of members, a summary of today's takings and a backup reminder. Search
 * text goes to observeMembers, which collects the repository's browse flow into the adapter and
 * switches the empty, list and hint views. Cashier dialogs started from list rows or the guest
 * button call refreshTodayGlance when they finish, and onResume reloads the summary and the
 * reminder. The binding exists only between onCreateView and onDestroyView, so each coroutine that
 * finishes after a suspend checks _binding before it touches a view.
 */
package com.ixletro.pingpang.ui.member

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.data.backup.BackupClock
import com.ixletro.pingpang.data.repository.MemberRepository
import com.ixletro.pingpang.data.repository.StoreIncomeRepository
import com.ixletro.pingpang.databinding.FragmentMemberListBinding
import com.ixletro.pingpang.ui.mine.BackupManageActivity
import com.ixletro.pingpang.ui.mine.StoreIncomeStatsActivity
import com.ixletro.pingpang.ui.member.edit.MemberEditActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MemberListFragment : Fragment() {

    private var _binding: FragmentMemberListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why the coroutines check
     * _binding first.
     */
    private val binding get() = _binding!!

    private val memberRepository by lazy { PingpangApp.instance.memberRepository }
    private val storeIncomeRepository by lazy { PingpangApp.instance.storeIncomeRepository }

    /**
     * Holds the one live collection of member results, so a new keyword can cancel the one before
     * it.
     */
    private var observeJob: Job? = null

    /**
     * Created once per fragment and kept across view recreation; after a recharge or consume
     * dialog finishes, it refreshes the day's totals.
     */
    private val adapter = MemberAdapter(
        showActions = true,
        onClick = { member -> startActivity(MemberDetailActivity.intent(requireContext(), member.memberId)) },
        onRecharge = { member ->
            MemberCashierHelper.showRecharge(this, member) { refreshTodayGlance() }
        },
        onConsume = { member ->
            MemberCashierHelper.showConsume(this, member) { refreshTodayGlance() }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMemberListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top padding is the status bar height plus 12dp, for example 72px + 12 × 3.0 density =
        // 108px; the insets are returned unconsumed so later listeners still get them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llBrandHeader) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top +
                (12 * resources.displayMetrics.density).toInt()
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }

        binding.rvMembers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMembers.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit restarts the observation, and clearing the field gives the same query as
            // the first load.
            override fun afterTextChanged(s: Editable?) {
                observeMembers(s?.toString().orEmpty())
            }
        })

        binding.fabAdd.setOnClickListener {
            // The write check runs inside a coroutine; when writing is not allowed, only the toast
            // appears and the edit screen is not opened.
            viewLifecycleOwner.lifecycleScope.launch {
                if (!PingpangApp.instance.licenseManager.canWrite()) {
                    Toast.makeText(
                        requireContext(),
                        "试用已结束，还能看账和备份。买断当前版本后继续记账。",
                        Toast.LENGTH_LONG
                    ).show()
                    return@launch
                }
                startActivity(Intent(requireContext(), MemberEditActivity::class.java))
            }
        }

        binding.btnGuest.setOnClickListener {
            MemberCashierHelper.showAnonymousConsume(this) { refreshTodayGlance() }
        }

        binding.cardTodayGlance.setOnClickListener {
            startActivity(Intent(requireContext(), StoreIncomeStatsActivity::class.java))
        }
        binding.tvBackupReminder.setOnClickListener {
            startActivity(Intent(requireContext(), BackupManageActivity::class.java))
        }

        // Loads the list before any typing, with an empty keyword.
        observeMembers("")
        refreshTodayGlance()
    }

    override fun onResume() {
        super.onResume()
        refreshTodayGlance()
        refreshBackupReminder()
    }

    fun refreshTodayGlance() {
        viewLifecycleOwner.lifecycleScope.launch {
            val summary = storeIncomeRepository.loadTodayGlance()
            // The view may be destroyed while the load is suspended, and the binding getter would
            // throw then.
            if (_binding == null) return@launch
            binding.tvTodayIncome.text = "¥${formatMoney(summary.income)}"
            binding.tvTodayRecharge.text = "¥${formatMoney(summary.recharge)}"
            binding.tvTodayCash.text = "¥${formatMoney(summary.cash)}"
        }
    }

    private fun observeMembers(keyword: String) {
        // Cancelling first leaves a single collector, so results for an older keyword cannot
        // overwrite newer ones.
        observeJob?.cancel()
        observeJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the handling of an emission as soon as a newer one arrives.
            memberRepository.browse(keyword).collectLatest { browse ->
                val members = browse.members
                adapter.submitList(members)
                val empty = members.isEmpty()
                binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
                binding.rvMembers.visibility = if (empty) View.GONE else View.VISIBLE
                // Shown only when the list is non-empty and browse.showingRecent is true.
                binding.tvSearchMiss.visibility =
                    if (empty || !browse.showingRecent) View.GONE else View.VISIBLE
            }
        }
    }

    private fun refreshBackupReminder() {
        viewLifecycleOwner.lifecycleScope.launch {
            val hasArchive = memberRepository.count() > 0
            if (_binding == null) return@launch
            val context = requireContext()
            // The reminder needs at least one member and a stale backup clock; with no members it
            // stays hidden.
            val stale = hasArchive && BackupClock.isStale(context)
            binding.tvBackupReminder.visibility = if (stale) View.VISIBLE else View.GONE
            if (stale) {
                val days = BackupClock.staleDayCount(context)
                // A null day count gives the never-backed-up message; otherwise the number of days
                // is shown.
                binding.tvBackupReminder.text = if (days == null) {
                    "会员资料还没备份"
                } else {
                    "已经 $days 天没有备份"
                }
            }
        }
    }

    /**
     * Whole amounts drop the decimals, so 25.0 gives "25" and 25.5 gives "25.50"; String.format
     * follows the default locale.
     */
    private fun formatMoney(value: Double): String =
        if (value % 1.0 == 0.0) value.toInt().toString()
        else String.format("%.2f", value)

    override fun onDestroyView() {
        // Cancelled before the binding is cleared, because the collector writes to views on every
        // emission.
        observeJob?.cancel()
        // The adapter outlives the view, so it lets go of the old RecyclerView.
        binding.rvMembers.adapter = null
        super.onDestroyView()
        // Set to null only after super returns; any coroutine still running then sees null and
        // stops.
        _binding = null
    }
}
