/*
 * Shows income log entries in a RecyclerView, diffing by logId so that updated lists animate in
 * place. Each row is drawn in one of two styles chosen by isCash: cash entries get a service-icon
 * tile with an amber amount, and all other entries get a tinted wallet pill with a money-coloured
 * amount. Long-pressing a row passes its logId to the callback given to the constructor.
 */
package com.ixletro.pingpang.ui.mine

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.R
import com.ixletro.pingpang.databinding.ItemStoreIncomeLogBinding
import com.ixletro.pingpang.ui.ServiceIcons

class StoreIncomeLogAdapter(
    private val onItemLongClick: (Long) -> Unit
) : ListAdapter<StoreIncomeLogItem, StoreIncomeLogAdapter.VH>(DIFF) {

    companion object {
        /**
         * Rows are matched by log id, and their contents are compared with data-class equality, so
         * any changed field rebinds the row.
         */
        private val DIFF = object : DiffUtil.ItemCallback<StoreIncomeLogItem>() {
            override fun areItemsTheSame(oldItem: StoreIncomeLogItem, newItem: StoreIncomeLogItem): Boolean =
                oldItem.logId == newItem.logId

            override fun areContentsTheSame(oldItem: StoreIncomeLogItem, newItem: StoreIncomeLogItem): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemStoreIncomeLogBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return VH(binding, onItemLongClick)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    class VH(
        private val binding: ItemStoreIncomeLogBinding,
        private val onItemLongClick: (Long) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StoreIncomeLogItem) {
            binding.tvTitleLine.text = item.titleLine
            binding.tvResultLine.text = item.resultLine
            binding.tvDateLine.text = item.dateLine
            binding.tvAmount.text = item.amountText
            binding.vDivider.visibility = if (item.showDivider) android.view.View.VISIBLE else android.view.View.GONE

            val ctx = binding.root.context
            // Cash rows get 3dp of padding around the icon and other rows get 11dp; at density
            // 2.0, 11dp becomes 22 px.
            val pad = dp(ctx, if (item.isCash) 3 else 11)
            binding.ivType.setPadding(pad, pad, pad, pad)

            // Holders are recycled between both styles, so each branch resets the background tint,
            // image and colour filter that the other branch sets.
            if (item.isCash) {
                binding.flIconBg.setBackgroundResource(R.drawable.bg_service_icon_tile)
                binding.flIconBg.backgroundTintList = null
                binding.ivType.setImageResource(ServiceIcons.resId(item.iconKey))
                binding.ivType.imageTintList = null
                binding.ivType.clearColorFilter()
                binding.tvAmount.setTextColor(ContextCompat.getColor(ctx, R.color.amber))
            } else {
                binding.flIconBg.setBackgroundResource(R.drawable.bg_balance_pill)
                binding.flIconBg.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.jade_soft))
                binding.ivType.setImageResource(R.drawable.ic_wallet)
                binding.ivType.setColorFilter(ContextCompat.getColor(ctx, R.color.colorPrimary))
                binding.tvAmount.setTextColor(ContextCompat.getColor(ctx, R.color.money))
            }

            // The listener is replaced on every bind so that it captures this item's id rather
            // than a recycled row's id; returning true consumes the long press.
            binding.root.setOnLongClickListener {
                onItemLongClick(item.logId)
                true
            }
        }

        /**
         * The conversion truncates toward zero, so 3dp at density 1.5 gives 4 px.
         */
        private fun dp(ctx: Context, value: Int): Int =
            (value * ctx.resources.displayMetrics.density).toInt()
    }
}
