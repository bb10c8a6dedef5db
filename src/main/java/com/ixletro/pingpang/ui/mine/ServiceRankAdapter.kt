/*
 * Shows ServiceRankItem rows in a RecyclerView, with ListAdapter diffing each submitted list. A
 * row's identity is its rank and name together, so a service that moves to another rank counts as
 * a different row. Contents are compared with data class equality. Each ViewHolder copies the
 * item's fields into its row binding.
 */
package com.ixletro.pingpang.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.databinding.ItemServiceRankRowBinding
import com.ixletro.pingpang.ui.ServiceIcons

class ServiceRankAdapter : ListAdapter<ServiceRankItem, ServiceRankAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ServiceRankItem>() {
            // Both rank and name must match for two items to count as the same row, so one service
            // at a new position is removed and inserted rather than moved.
            override fun areItemsTheSame(oldItem: ServiceRankItem, newItem: ServiceRankItem) =
                oldItem.rank == newItem.rank && oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: ServiceRankItem, newItem: ServiceRankItem) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemServiceRankRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    class VH(private val binding: ItemServiceRankRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ServiceRankItem) {
            binding.tvRank.text = item.rank.toString()
            binding.ivIcon.setImageResource(ServiceIcons.resId(item.iconKey))
            // Clearing the tint lets the icon drawable show its own colours instead of any tint
            // set on the view.
            binding.ivIcon.imageTintList = null
            binding.tvName.text = item.name
            binding.tvMeta.text = item.meta
            binding.tvAmount.text = item.amountText
            // Whether to show the divider comes with each item, so the adapter never works out
            // which row is last.
            binding.divider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        }
    }
}
