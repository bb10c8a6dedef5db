/*
 * Supplies the rows of the consume dialog's ListPopupWindow, each with an item's icon, name and
 * unsigned price; the row whose itemId equals selectedId gets a highlighted background.
 */
package com.ixletro.pingpang.ui.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.databinding.ItemServicePickBinding
import com.ixletro.pingpang.ui.ServiceIcons

internal class ServiceDropdownAdapter(
    context: Context,
    private val items: List<ServiceItemEntity>,
    private val selectedId: Long,
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): ServiceItemEntity = items[position]

    override fun getItemId(position: Int): Long = items[position].itemId

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused through the binding kept in its tag, and a new row stores its
        // binding there so the next reuse finds it.
        val binding = (convertView?.tag as? ItemServicePickBinding)
            ?: ItemServicePickBinding.inflate(inflater, parent, false).also { it.root.tag = it }
        val item = getItem(position)
        binding.ivIcon.setImageResource(ServiceIcons.resId(item.iconKey))
        binding.ivIcon.imageTintList = null
        binding.tvName.text = item.itemName
        binding.tvPrice.text = "¥${item.originalPrice.formatMoney()}"
        // Both branches set a background, so a recycled highlighted row is cleared when it shows
        // another item.
        binding.root.setBackgroundResource(
            if (item.itemId == selectedId) R.drawable.bg_service_pick_selected
            else android.R.color.transparent,
        )
        return binding.root
    }
}
