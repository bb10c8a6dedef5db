/*
 * Shows members in a RecyclerView list, matching rows by member id and rebinding only when the
 * entity compares unequal. The adapter hands its action flag and callbacks to each view holder at
 * creation. Each bind sets the avatar by gender, a masked phone, a relative last-visit label and
 * the balance. The recharge and consume buttons do nothing when their callbacks are null, and
 * showActions can hide the action row entirely.
 */
package com.ixletro.pingpang.ui.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.databinding.ItemMemberBinding
import com.ixletro.pingpang.util.TimeUtil

import java.util.concurrent.TimeUnit

/**
 * 会员列表 Adapter
 * @param onClick 点击会员条目
 * @param onRecharge 点击[充值]
 * @param onConsume 点击[消费]
 */
class MemberAdapter(
    private val showActions: Boolean = true,
    private val onClick: (MemberEntity) -> Unit,
    private val onRecharge: ((MemberEntity) -> Unit)? = null,
    private val onConsume: ((MemberEntity) -> Unit)? = null
) : ListAdapter<MemberEntity, MemberAdapter.VH>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MemberEntity>() {
            override fun areItemsTheSame(oldItem: MemberEntity, newItem: MemberEntity) = oldItem.memberId == newItem.memberId
            override fun areContentsTheSame(oldItem: MemberEntity, newItem: MemberEntity) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding, showActions, onClick, onRecharge, onConsume)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    class VH(
        private val binding: ItemMemberBinding,
        private val showActions: Boolean,
        private val onClick: (MemberEntity) -> Unit,
        private val onRecharge: ((MemberEntity) -> Unit)?,
        private val onConsume: ((MemberEntity) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind, so a recycled holder reports the member it
         * currently shows.
         */
        fun bind(item: MemberEntity) {
            val gender = item.gender
            binding.tvGenderAvatar.setImageResource(
                if (gender == MemberEntity.GENDER_FEMALE) R.mipmap.ic_female_avatar else R.mipmap.ic_male_avatar
            )
            binding.tvGenderAvatar.setBackgroundResource(
                if (gender == MemberEntity.GENDER_FEMALE) R.drawable.bg_avatar_female else R.drawable.bg_avatar_male
            )
            binding.tvName.text = item.name
            binding.tvPhone.text = maskPhone(item.phone)
            binding.tvLastVisit.text = formatLastVisit(item.lastConsume)
            binding.tvBalance.text = "余额 ¥${formatMoney(item.balance)}"
            binding.llActions.visibility = if (showActions) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { onClick(item) }
            binding.btnRecharge.setOnClickListener { onRecharge?.invoke(item) }
            binding.btnConsume.setOnClickListener { onConsume?.invoke(item) }
        }

        /**
         * Keeps the first three and last four characters, so 13812345678 becomes 138****5678;
         * strings shorter than seven are shown as they are, and blank ones get the entity's label.
         */
        private fun maskPhone(phone: String): String {
            if (phone.isBlank()) return MemberEntity.phoneLabel(phone)
            return if (phone.length < 7) phone else "${phone.take(3)}****${phone.takeLast(4)}"
        }

        /**
         * Null or non-positive times mean no visit. A time at or after TimeUtil.startOfToday()
         * shows 今天 with the time, one in the 24 hours before that shows 昨天, and anything older
         * shows only the date. The time is the text after the first space of the formatted
         * date-time, or the whole string if it has no space.
         */
        private fun formatLastVisit(millis: Long?): String {
            if (millis == null || millis <= 0L) return "上次到店：暂无"
            val todayStart = TimeUtil.startOfToday()
            val yesterdayStart = todayStart - TimeUnit.DAYS.toMillis(1)
            val timePart = TimeUtil.formatDateTime(millis).substringAfter(" ")
            return when {
                millis >= todayStart -> "上次到店：今天 $timePart"
                millis >= yesterdayStart -> "上次到店：昨天 $timePart"
                else -> "上次到店：${TimeUtil.formatDate(millis)}"
            }
        }

        /**
         * Whole amounts print without decimals and all others print with two, so 30.0 becomes 30
         * and 12.5 becomes 12.50.
         */
        private fun formatMoney(value: Double): String {
            return if (value % 1.0 == 0.0) value.toInt().toString()
            else String.format("%.2f", value)
        }
    }
}
