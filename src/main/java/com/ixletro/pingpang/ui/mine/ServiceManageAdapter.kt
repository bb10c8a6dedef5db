/*
 * Lists service items for management, one row each with an icon, title, subtitle, status text and
 * a switch. The rows are drawn dimmed when the item isn't available. The adapter holds ManageRow
 * values, which submit replaces wholesale. User actions go back only through two callbacks:
 * tapping the row content calls onEdit, and flipping the switch or tapping the status text calls
 * onToggle with the row's entity. The adapter never changes an item's status itself, so a row only
 * shows a new state after the caller submits a fresh list.
 */
package com.ixletro.pingpang.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.databinding.ItemPriceRowBinding
import com.ixletro.pingpang.ui.ServiceIcons
import com.ixletro.pingpang.ui.mine.ServiceItemManageActivity.ManageRow

class ServiceManageAdapter(
    private val onEdit: (ServiceItemEntity) -> Unit,
    private val onToggle: (ServiceItemEntity) -> Unit
) : RecyclerView.Adapter<ServiceManageAdapter.VH>() {

    private val items = mutableListOf<ManageRow>()

    fun submit(list: List<ManageRow>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemPriceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position], isLast = position == items.lastIndex)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Declared inner so the listeners set in bind can reach the adapter's onEdit and onToggle
     * callbacks.
     */
    inner class VH(private val binding: ItemPriceRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: ManageRow, isLast: Boolean) {
            val item = row.entity
            // Only status 1 counts as available. Any other value, such as 0 or 2, is drawn as
            // unavailable with secondary colors, a faded icon and the switch off.
            val available = item.status == 1
            val ctx = binding.root.context
            val primary = ContextCompat.getColor(ctx, R.color.colorPrimary)
            val ink = ContextCompat.getColor(ctx, R.color.ink)
            val secondary = ContextCompat.getColor(ctx, R.color.text_secondary_brand)

            binding.ivIcon.setImageResource(ServiceIcons.resId(item.iconKey))
            // Clears any tint so the drawable keeps its own colors. The alpha then fades it to 0.4
            // for unavailable items.
            binding.ivIcon.imageTintList = null
            binding.ivIcon.alpha = if (available) 1f else 0.4f

            binding.tvName.text = row.title
            binding.tvName.setTextColor(if (available) ink else secondary)

            binding.tvPrice.text = row.subtitle
            binding.tvPrice.setTextColor(if (available) primary else secondary)

            binding.tvStatus.text = if (available) "可售" else "停用"
            binding.tvStatus.setTextColor(if (available) primary else secondary)

            binding.vDivider.visibility = if (isLast) View.GONE else View.VISIBLE

            // Detach before setting the state so rebinding doesn't fire a toggle
            binding.switchStatus.setOnCheckedChangeListener(null)
            binding.switchStatus.isChecked = available
            // Calls onToggle only when the new switch state differs from the bound state. The
            // switch stays in its flipped position until a resubmitted list rebinds the row.
            binding.switchStatus.setOnCheckedChangeListener { _, on ->
                if (on != available) onToggle(item)
            }
            // Tapping the status text toggles the switch, so it reaches onToggle through the same
            // listener as a direct flip.
            binding.tvStatus.setOnClickListener { binding.switchStatus.toggle() }
            binding.llContent.setOnClickListener { onEdit(item) }
        }
    }
}
