/*
 * Builds the member cashier dialogs. For a recharge, showRecharge launches rechargeCoroutine, and
 * showRechargeDialog links the 到账 and 实收 fields through a shared follow flag and offers remembered
 * tier pairs in one reusable dropdown. It checks the input on confirm, then hands a preview to
 * showConfirm, whose confirm button runs RechargeSubmitAction. For a consume, loadConsumeServices
 * orders the active items. showServiceConsumeDialog then keeps the pick in a shared ObjectRef that
 * showPicked and the dropdown update, and passes that pick back to the caller on confirm.
 * Reversals build preview lines and reuse showConfirm.
 */
package com.ixletro.pingpang.ui.member

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.R
import com.ixletro.pingpang.data.db.entity.ConsumeLogEntity
import com.ixletro.pingpang.data.db.entity.MemberEntity
import com.ixletro.pingpang.data.db.entity.ServiceItemEntity
import com.ixletro.pingpang.data.recharge.RechargeTierMemory
import com.ixletro.pingpang.databinding.DialogActionConfirmBinding
import com.ixletro.pingpang.databinding.DialogConsumeBinding
import com.ixletro.pingpang.databinding.DialogRechargeAmountBinding
import com.ixletro.pingpang.ui.ServiceIcons
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Whole values print with no decimals and others with two: 20.0 gives "20" and 20.5 gives "20.50";
 * "%.2f" rounds, so 0.999 gives "1.00".
 */
internal fun formatAbsMoney(value: Double): String {
    return if (value % 1.0 == 0.0) value.toLong().toString() else "%.2f".format(value)
}

/**
 * Drops the sign: both -3.5 and 3.5 give "3.50".
 */
internal fun Double.formatMoney(): String = formatAbsMoney(abs(this))

/**
 * The sign is kept: -3.5 gives "-3.50".
 */
@JvmName("formatSignedMoney")
internal fun formatMoney(value: Double): String = if (value < 0) "-" + formatAbsMoney(-value) else formatAbsMoney(value)

/**
 * 会员收银：充值 / 消费 / 散客消费 / 撤销流水的 Dialog，以及自有 Dropdown。
 * - 赠送逻辑：赠送 = 到账余额 − 实收。
 * - 充值记忆：记下的 [到账, 实收] 档位；输入框点击/获焦时用自有 PopupWindow 在框下铺开。
 */
object MemberCashierHelper {

    // Runs in the fragment's view lifecycle scope, so leaving the view cancels rechargeCoroutine;
    // onDone defaults to a no-op.
    fun showRecharge(fragment: Fragment, member: MemberEntity, onDone: () -> Unit = {}) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            rechargeCoroutine(fragment, member, onDone)
        }
    }

    /** 统一充值 Dialog：到账余额/实收/赠送，含校验。 */
    internal fun showRechargeDialog(
        fragment: Fragment,
        member: MemberEntity,
        onDone: () -> Unit
    ) {
        // The cast throws if the host is not an AppCompatActivity; showConfirm and
        // RechargeSubmitAction both need that type.
        val activity = fragment.requireActivity() as AppCompatActivity
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogRechargeAmountBinding.inflate(fragment.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(0)
            // 82% of the screen width, truncated: a 1080-pixel-wide screen gives 885 (885.6).
            val width = (activity.resources.displayMetrics.widthPixels * 0.82).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        binding.tvMemberName.text = "${member.name} · ${MemberEntity.phoneLabel(member.phone)}"

        // 为 true 时实收跟随总金额一起变化
        val actualFollowsCredit = Ref.BooleanRef().apply { element = true }

        // Whenever 到账 changes, this copies it into 实收 while actualFollowsCredit is set; 实收
        // typed apart from 到账 clears it. The gift hint is refreshed either way.
        binding.etAmount.addTextChangedListener(ActualFollowsCreditWatcher(actualFollowsCredit, binding))
        binding.etActual.addTextChangedListener(ActualAmountWatcher(binding, actualFollowsCredit))

        // 充值档位记忆：[到账, 实收] 对
        var tiers: List<Pair<Double, Double>> = RechargeTierMemory.tiers(activity)

        // 两个输入框共用的建议弹层（同一时刻至多一个可见）；[owner] 为其挂载的输入框
        val popup = arrayOfNulls<PopupWindow>(1)
        // One-element arrays give the local functions below a shared slot that each of them can
        // overwrite.
        val owner = arrayOfNulls<View>(1)

        // 联动：成对填入 总金额(到账) + 实收，赠送自动算出
        fun fillPair(raw: Double, act: Double) {
            val rawText = formatMoney(raw)
            val actText = formatMoney(act)
            actualFollowsCredit.element = rawText == actText // 同值时实收跟随总金额
            // The flag is set above before this setText because the 到账 watcher reads it right
            // away: with equal text the watcher copies 到账 into 实收. With different text it skips
            // the copy, and 实收 is set below; the tier (200, 180) gives 到账 200, 实收 180 and a gift
            // hint of 20.
            binding.etAmount.setText(rawText)
            binding.etAmount.setSelection(rawText.length)
            if (!actualFollowsCredit.element) {
                binding.etActual.setText(actText)
                binding.etActual.setSelection(actText.length)
            }
        }

        // 通用单例 dropdown，总金额框与实收框共用。
        fun dismissSuggest() {
            // Clearing both slots lets showSuggest see that no list is open.
            popup[0]?.dismiss(); popup[0] = null; owner[0] = null
        }

        fun rememberTiers() {
            val raw = binding.etAmount.text?.toString()?.toDoubleOrNull() ?: return
            val act = binding.etActual.text?.toString()?.toDoubleOrNull() ?: return
            RechargeTierMemory.remember(activity, raw, act)
            tiers = RechargeTierMemory.tiers(activity)
        }

        fun showSuggest(anchor: View, items: List<Double>, onPick: (Double) -> Unit) {
            val open = popup[0]
            // A second tap on the field whose list is open closes that list and stops; a tap on
            // the other field closes the open list and then builds its own.
            if (open != null && open.isShowing && owner[0] === anchor) {
                dismissSuggest()
                return
            }
            open?.let { if (it.isShowing) dismissSuggest() }
            // An empty list opens nothing, after any open list has already been closed.
            if (items.isEmpty()) return

            val listView = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                background = ContextCompat.getDrawable(activity, R.drawable.bg_suggest_drop)
            }
            // Width matches the anchor field. Because the popup is not focusable, typing stays in
            // the field, and INPUT_METHOD_NEEDED lets it sit alongside the soft keyboard. Outside
            // touches do not close it; it closes on a toggle, a pick or the dialog's dismissal.
            val pw = PopupWindow(listView, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
                isOutsideTouchable = false
                isFocusable = false
                elevation = 0f
                inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            }
            // 12dp and 10dp in pixels: at density 3.0 this gives 36 and 30.
            val padH = (12 * activity.resources.displayMetrics.density).toInt()
            val padV = (10 * activity.resources.displayMetrics.density).toInt()
            items.forEach { value ->
                val tv = TextView(activity).apply {
                    text = formatMoney(value)
                    setTextColor(ContextCompat.getColor(activity, R.color.ink))
                    textSize = 15f
                    setPadding(padH, padV, padH, padV)
                    setOnClickListener {
                        dismissSuggest()
                        onPick(value)
                    }
                }
                listView.addView(tv)
            }
            // Shifts the list up by 8dp (24 px at density 3.0) so it overlaps the bottom edge of
            // the field.
            val yoff = -(8 * activity.resources.displayMetrics.density).toInt()
            pw.showAsDropDown(anchor, 0, yoff)
            // Stored after showing so that the next call can spot a toggle on the same anchor.
            popup[0] = pw
            owner[0] = anchor
        }

        // 总金额框：点击或获焦时弹出常用充值额度建议（带入成对档位）
        fun openCreditSuggest() = showSuggest(binding.etAmount, tiers.map { it.first }) { v ->
            val aPaired = tiers.firstOrNull { formatMoney(it.first) == formatMoney(v) }?.second ?: v
            fillPair(v, aPaired)
        }

        // Both a click and a focus listener are set, so a tap on a field that already has focus
        // also opens the list.
        binding.etAmount.setOnClickListener { openCreditSuggest() }
        binding.etAmount.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) openCreditSuggest() }
        // 实收框：每次点击都展示历史档位中去重的实收，选后只填入实收
        binding.etActual.setOnClickListener {
            showSuggest(binding.etActual, tiers.map { it.second }.distinct()) { actual ->
                actualFollowsCredit.element = false
                val s = formatMoney(actual)
                binding.etActual.setText(s)
                binding.etActual.setSelection(s.length)
                rememberTiers()
            }
        }
        binding.etActual.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 第一次获焦也立即展示，不必再点一次
                showSuggest(binding.etActual, tiers.map { it.second }.distinct()) { actual ->
                    actualFollowsCredit.element = false
                    val s = formatMoney(actual)
                    binding.etActual.setText(s)
                    binding.etActual.setSelection(s.length)
                    rememberTiers()
                }
            } else {
                // 离开实收框时记下当前档位
                rememberTiers()
            }
        }
        // Closes any open suggestion list together with the dialog so the list does not outlive
        // it.
        dialog.setOnDismissListener { dismissSuggest() }

        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnConfirm.setOnClickListener {
            val raw = binding.etAmount.text?.toString()?.toDoubleOrNull()
            val typed = binding.etActual.text?.toString()?.toDoubleOrNull()
            // The checks run in order and stop at the first failure: 到账 200 with 实收 250 passes the
            // first two checks and fails the third.
            if (raw == null || raw <= 0.0) { Toast.makeText(activity, "请输入有效到账余额", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            if (typed == null || typed <= 0.0) { Toast.makeText(activity, "请输入有效实收", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            if (raw < typed) { Toast.makeText(activity, "到账余额须大于或等于实收", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            // 到账 200 and 实收 180 give a gift of 20; equal amounts give 0, and the 赠送 line is left
            // out of the preview.
            val gift = raw - typed
            // 本次确认即此对档位：点充值就进入历史记录（到账, 实收）
            RechargeTierMemory.remember(activity, raw, typed)
            // The input dialog closes before the preview opens, and cancelling the preview does
            // not bring it back.
            dialog.dismiss()
            val lines = mutableListOf<String>()
            lines.add("会员： ${member.name}")
            lines.add("手机号： ${MemberEntity.phoneLabel(member.phone)}")
            lines.add("到账余额： ¥${formatMoney(raw)}")
            lines.add("实收： ¥${formatMoney(typed)}")
            if (gift > 0) lines.add("赠送： ¥${formatMoney(gift)}")
            // The recharge is written only when the preview's confirm button runs
            // RechargeSubmitAction, with raw as the credit and typed as the actual amount.
            showConfirm(activity, "确认充值", confirmLabel = "确认充值", previewLines = lines,
                onConfirm = RechargeSubmitAction(fragment, member, raw, typed, activity, onDone))
        }

        dialog.show()
    }

    // The hint shows only when both fields parse, 实收 is positive and 到账 exceeds it: 到账 200 with 实收
    // 180 shows ¥20, while equal or empty fields hide the hint.
    internal fun refreshGiftHint(binding: DialogRechargeAmountBinding) {
        val raw = binding.etAmount.text?.toString()?.toDoubleOrNull()
        val typed = binding.etActual.text?.toString()?.toDoubleOrNull()
        if (raw != null && typed != null && raw > typed && typed > 0.0) {
            binding.tvGiftHint.visibility = View.VISIBLE
            binding.tvGiftHint.text = "赠送金额 ¥${formatMoney(raw - typed)}"
        } else {
            binding.tvGiftHint.visibility = View.GONE
        }
    }

    fun showConsume(fragment: Fragment, member: MemberEntity, onDone: () -> Unit = {}) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            consumeCoroutine(fragment, member, onDone)
        }
    }

    /** 散客消费：与会员消费同一套 Dialog，但跳过余额校验、流水 memberId=null。 */
    fun showAnonymousConsume(fragment: Fragment, onDone: () -> Unit = {}) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            anonymousConsumeCoroutine(fragment, onDone)
        }
    }

    // 消费项排序：出现在最近消费项目名单中的按名单顺序在前，其余在后；再按排序值、itemId。
    // 预选取排序第一个，下拉按排序。
    internal suspend fun loadConsumeServices(): ConsumeServices {
        // first() takes one snapshot of the active items and does not keep observing.
        val services = PingpangApp.instance.database.serviceItemDao().observeActive().first()
        // With no active item it returns before any log query, with nothing preselected.
        if (services.isEmpty()) return ConsumeServices(emptyList(), null)
        val logDao = PingpangApp.instance.database.consumeLogDao()
        val recentTop = logDao.recentItemNames()
        // A name ranks by its newest use (distinct keeps first occurrences). For recent [A,
        // B], A ranks 0 and B ranks 1. Unlisted items rank Int.MAX_VALUE and are then ordered by
        // sort, then itemId.
        val rank = recentTop.distinct().withIndex().associate { it.value to it.index }
        val sorted = services.sortedWith(
            compareBy<ServiceItemEntity>(RankSelector(rank)::invoke, SortSelector::invoke, IdSelector::invoke)
        )
        // first() cannot throw here because the empty case has already returned; the top-ranked
        // item becomes the preselection.
        return ConsumeServices(sorted, sorted.first())
    }

    // 共享的消费 Dialog：当前余额 + 消费菜单。
    // member 为 null 时跳过余额校验且不显示余额提示（散客）；onConfirm 返回选定项，由调用方落库。
    // preselect 不在可选菜单中时不预选。
    internal fun showServiceConsumeDialog(
        fragment: Fragment,
        title: String,
        subtitle: String,
        member: MemberEntity?,
        items: List<ServiceItemEntity>,
        preselected: ServiceItemEntity? = null,
        onConfirm: (ServiceItemEntity) -> Unit
    ) {
        val activity = fragment.requireActivity() as AppCompatActivity
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogConsumeBinding.inflate(fragment.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(0)
            // 固定宽度（与充值弹窗一致），禁用窗口动画
            val width = (activity.resources.displayMetrics.widthPixels * 0.82).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        binding.tvTitle.text = title
        binding.tvMemberName.text = subtitle

        // 有效预选：传入 preselect 且存在于可选菜单时用之，否则不预选
        val selected = Ref.ObjectRef<ServiceItemEntity?>()
        val onPick: (ServiceItemEntity) -> Unit =
            if (member != null) ServicePickHandler(selected, binding, member) else { s -> showPicked(selected, binding, null, s) }
        // The match is by itemId, so a different instance of a listed item still preselects.
        preselected?.takeIf { p -> items.any { it.itemId == p.itemId } }?.let(onPick)
        binding.servicePick.setOnClickListener {
            // With nothing picked yet, -1 is passed as the selected id.
            showServiceDropdown(binding.servicePick, items, selectedId = selected.element?.itemId ?: -1L, onPick)
        }

        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnConfirm.setOnClickListener {
            val sel = selected.element
            if (sel == null) {
                Toast.makeText(activity, "请选择消费项目", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Only members are checked: a balance of 50 against a 60 item is refused, while a
            // balance of exactly 60 passes.
            if (member != null && member.balance < sel.originalPrice) {
                Toast.makeText(activity, "余额不足", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Closes before onConfirm; writing the log is left to the caller.
            dialog.dismiss()
            onConfirm(sel)
        }

        dialog.show()
    }

    // Stores the pick and shows its icon, name and price. For a member with balance 100, an item
    // at 30 gives 消费后余额 ¥70, and an item at 120 gives 余额不足.
    internal fun showPicked(
        selected: Ref.ObjectRef<ServiceItemEntity?>,
        binding: DialogConsumeBinding,
        member: MemberEntity?,
        s: ServiceItemEntity,
    ) {
        selected.element = s
        binding.ivServiceIcon.setImageResource(ServiceIcons.resId(s.iconKey))
        // Removes any tint so the icon shows its own colours.
        binding.ivServiceIcon.imageTintList = null
        binding.ivServiceIcon.visibility = View.VISIBLE
        binding.tvServicePick.text = s.itemName
        binding.tvAmount.text = "¥${formatMoney(s.originalPrice)}"
        if (member != null) {
            val after = member.balance - s.originalPrice
            binding.tvBalanceHint.visibility = View.VISIBLE
            binding.tvBalanceHint.text = if (after >= 0) {
                "消费后余额 ¥${formatMoney(after)}（原余额 ¥${formatMoney(member.balance)}）"
            } else {
                "余额不足（当前 ¥${formatMoney(member.balance)}）"
            }
        } else {
            binding.tvBalanceHint.visibility = View.GONE
        }
    }

    // 自有消费项 dropdown：ListPopupWindow + 自定义适配器，宽度与锚点一致。
    private fun showServiceDropdown(
        anchor: View,
        services: List<ServiceItemEntity>,
        selectedId: Long,
        onPick: (ServiceItemEntity) -> Unit
    ) {
        val popup = ListPopupWindow(anchor.context)
        popup.setAdapter(ServiceDropdownAdapter(anchor.context, services, selectedId))
        popup.anchorView = anchor
        popup.width = anchor.width
        // Modal, so touches go to the list until it is dismissed.
        popup.isModal = true
        popup.animationStyle = R.style.Widget_Pingpang_PopupAnimation
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            // position indexes the same list the adapter shows, so it maps straight to the picked
            // item.
            onPick(services[position])
        }
        popup.show()
        // The list view exists only after show(), so the scrollbar is turned off afterwards.
        popup.listView?.isVerticalScrollBarEnabled = false
    }

    internal fun showConfirm(
        host: AppCompatActivity,
        title: String,
        confirmLabel: String = "确认",
        previewLines: List<String>,
        onConfirm: () -> Unit
    ) {
        val dialog = Dialog(host)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogActionConfirmBinding.inflate(host.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(0)
            // 86% of the screen width, truncated: a 1080-pixel-wide screen gives 928 (928.8).
            val width = (host.resources.displayMetrics.widthPixels * 0.86).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        binding.tvTitle.text = title
        binding.btnConfirm.text = confirmLabel
        val lineViews = listOf(binding.tvLine1, binding.tvLine2, binding.tvLine3, binding.tvLine4, binding.tvLine5)
        // There are five fixed rows: lines past the fifth are dropped, and missing or blank lines
        // hide their row.
        lineViews.forEachIndexed { i, tv -> bindConfirmLine(tv, previewLines.getOrNull(i)) }

        binding.btnCancel.setOnClickListener { dialog.dismiss() }
        binding.btnConfirm.setOnClickListener {
            // Dismissed before onConfirm, so the action starts with the dialog already closed.
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }

    /** 撤销一条流水前的二次确认。 */
    fun promptReverse(activity: AppCompatActivity, logId: Long, onDone: () -> Unit) {
        val repo = PingpangApp.instance.memberRepository
        activity.lifecycleScope.launch {
            ReversePrompt(repo, logId, activity, onDone).invoke(this)
        }
    }

    /** 撤销确认后回调金额；对象与说明在点击时读取。 */
    fun reverseClick(
        callback: (Double) -> Unit,
        amount: Double,
        nameRef: Ref.ObjectRef<String>,
        labelRef: Ref.ObjectRef<String>,
        v: View,
    ) {
        // A view whose context is not an AppCompatActivity returns here without showing any
        // dialog.
        val host = v.context as? AppCompatActivity ?: return
        showConfirm(host, "撤销这笔记录", "确认撤销", listOf("对象： ${nameRef.element}", labelRef.element)) { callback(amount) }
    }

    internal fun reverseLines(log: ConsumeLogEntity, who: String): List<String> {
        // Amounts print without a sign, so money -30 shows ¥30; a recharge shows balanceDelta as
        // 到账 and money as 实收, and an unknown type falls back to a generic label.
        val money = formatAbsMoney(abs(log.money))
        val delta = formatAbsMoney(abs(log.balanceDelta))
        val detail = when (log.logType) {
            ConsumeLogEntity.TYPE_BALANCE -> "消费： ${log.itemName.orEmpty()}，扣余额 ¥$money"
            ConsumeLogEntity.TYPE_CASH -> "散客： ${log.itemName.orEmpty()}，现金 ¥$money"
            ConsumeLogEntity.TYPE_RECHARGE -> "充值： 到账 ¥$delta，实收 ¥$money"
            else -> "这笔记录"
        }
        return listOf("对象： $who", detail, "确认后删除这笔记录，并退回对应的余额或实收。")
    }

    private fun bindConfirmLine(view: TextView, text: String?) {
        // Blank text hides the row just as null does, so a line of spaces takes no space.
        if (text.isNullOrBlank()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }
}
