/*
 * Shows a service item's operation log entries as RecyclerView rows, each with an action label,
 * detail text, formatted time and a divider. Callers replace the whole list through submit.
 * Binding passes each entry to VH.bind along with whether it is the final row, and VH.bind turns
 * the stored codes and texts into display wording.
 */
package com.ixletro.pingpang.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.data.db.entity.ServiceItemOpLogEntity
import com.ixletro.pingpang.databinding.ItemServiceOpLogBinding
import com.ixletro.pingpang.util.TimeUtil

class ServiceItemOpLogAdapter : RecyclerView.Adapter<ServiceItemOpLogAdapter.VH>() {

    private val items = mutableListOf<ServiceItemOpLogEntity>()

    /**
     * Replaces everything without diffing, so every row is redrawn. The entries are copied into
     * the adapter's own list, so later changes to the caller's list only show after the next
     * submit.
     */
    fun submit(list: List<ServiceItemOpLogEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemServiceOpLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // With three entries, only position 2 gets isLast = true and hides its divider.
        holder.bind(items[position], position == items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    class VH(private val binding: ItemServiceOpLogBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(log: ServiceItemOpLogEntity, isLast: Boolean) {
            binding.tvAction.text = actionLabel(log.action)
            binding.tvDetail.text = detailLabel(log.detail)
            binding.tvTime.text = TimeUtil.formatDateTime(log.createTime)
            binding.vDivider.visibility = if (isLast) View.GONE else View.VISIBLE
        }

        /**
         * Known action constants get fixed labels. Any unknown code is shown as-is rather than
         * left blank.
         */
        private fun actionLabel(action: String): String = when (action) {
            ServiceItemOpLogEntity.ACTION_CREATE -> "创建"
            ServiceItemOpLogEntity.ACTION_NAME -> "修改名称"
            ServiceItemOpLogEntity.ACTION_PRICE -> "修改价格"
            ServiceItemOpLogEntity.ACTION_UPDATE -> "修改"
            ServiceItemOpLogEntity.ACTION_DISABLE -> "停用"
            ServiceItemOpLogEntity.ACTION_ENABLE -> "可售"
            else -> action
        }

        /**
         * Two exact detail texts are replaced by other wording. Any other detail keeps its text,
         * except that one parenthesized marker is replaced wherever it appears.
         */
        private fun detailLabel(detail: String): String = when {
            detail == "启用项目" -> "设为可售"
            detail == "下架项目" -> "设为停用"
            else -> detail
                .replace("（已下架）", "（停用）")
        }
    }
}
