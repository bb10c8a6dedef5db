/*
 * Shows consume and recharge log rows through a ListAdapter, which diffs each submitted list
 * against the previous one and updates only the changed rows. Rows are matched by logId and
 * compared by data-class equality. Filling the views is delegated to ConsumeLogUiMapper, and a
 * long press passes the row's logId to the callback given to the constructor.
 */
package com.ixletro.pingpang.ui.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.databinding.ItemConsumeLogBinding

class ConsumeLogAdapter(
    private val onItemLongClick: (logId: Long) -> Unit,
) : ListAdapter<ConsumeLogItem, ConsumeLogAdapter.VH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemConsumeLogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return VH(binding, onItemLongClick)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    class VH(
        private val binding: ItemConsumeLogBinding,
        private val onItemLongClick: (logId: Long) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set again on every bind because holders are reused, so a long press
         * always reports the id of the row currently shown.
         */
        fun bind(item: ConsumeLogItem) {
            ConsumeLogUiMapper.bindView(binding, item)
            binding.root.setOnLongClickListener {
                onItemLongClick(item.logId)
                // Returning true marks the long press as handled.
                true
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ConsumeLogItem>() {
            override fun areItemsTheSame(oldItem: ConsumeLogItem, newItem: ConsumeLogItem): Boolean {
                // Rows with the same logId are treated as the same row, so an edit animates as a
                // change rather than as a removal plus an insertion.
                return oldItem.logId == newItem.logId
            }

            override fun areContentsTheSame(oldItem: ConsumeLogItem, newItem: ConsumeLogItem): Boolean {
                // Data-class equality compares every field, including showDivider, so a divider
                // change alone triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
