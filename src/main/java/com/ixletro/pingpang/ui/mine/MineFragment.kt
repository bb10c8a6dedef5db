/*
 * Builds a menu screen of four image tiles and two text rows, each of which starts a separate
 * activity when tapped. onCreateView inflates the view binding, and onViewCreated adds status-bar
 * padding and wires every tile and row through two shared helpers. onDestroyView clears the
 * binding, so the binding is usable only between those two callbacks.
 */
package com.ixletro.pingpang.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.ixletro.pingpang.R
import com.ixletro.pingpang.databinding.FragmentMineBinding
import com.ixletro.pingpang.databinding.ItemMineMenuRowBinding
import com.ixletro.pingpang.databinding.ItemMineTileBinding

class MineFragment : Fragment() {
    /**
     * Nullable holder so the view tree is not kept alive after the view is destroyed while the
     * fragment instance survives.
     */
    private var _binding: FragmentMineBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets only the top padding to the status-bar height and keeps the other three sides as
        // they are. For example, a 24px status bar gives a top padding of 24px. The insets are
        // returned unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llContent) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }

        bindTile(binding.tileMember, R.drawable.mine_card_member, "会员") {
            startActivity(Intent(requireContext(), MemberManageActivity::class.java))
        }
        bindTile(binding.tileProject, R.drawable.mine_card_project, "项目") {
            startActivity(Intent(requireContext(), ServiceItemManageActivity::class.java))
        }
        bindTile(binding.tileStats, R.drawable.mine_card_stats, "经营统计") {
            startActivity(Intent(requireContext(), StoreIncomeStatsActivity::class.java))
        }
        bindTile(binding.tileBackup, R.drawable.mine_card_backup, "备份") {
            startActivity(Intent(requireContext(), BackupManageActivity::class.java))
        }

        bindRow(
            binding.rowGuide,
            "使用说明",
            "台费和课时都按余额记",
            R.mipmap.help
        ) {
            startActivity(MineInfoActivity.guide(requireContext()))
        }

        bindRow(
            binding.rowAbout,
            "关于我们",
            "小乒乓馆的收银本",
            R.mipmap.about
        ) {
            startActivity(MineInfoActivity.about(requireContext()))
        }
    }

    private fun bindTile(tileView: ItemMineTileBinding, imageRes: Int, label: String, onClick: () -> Unit) {
        tileView.ivCard.setImageResource(imageRes)
        // The tile is image-only, so the label serves as its accessibility text.
        tileView.ivCard.contentDescription = label
        tileView.ivCard.setOnClickListener { onClick() }
    }

    private fun bindRow(
        rowView: ItemMineMenuRowBinding,
        title: String,
        subtitle: String,
        iconRes: Int,
        onClick: () -> Unit
    ) {
        rowView.ivIcon.setImageResource(iconRes)
        rowView.tvTitle.text = title
        rowView.tvSubtitle.text = subtitle
        // The listener is on the row root, so a tap anywhere on the row triggers the action.
        rowView.root.setOnClickListener { onClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references at the end of the view lifecycle. Any later read of the
        // binding throws.
        _binding = null
    }
}
