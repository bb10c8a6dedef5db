/*
 * Shows one of two in-app pages, a usage guide or an about page, picked by a boolean intent extra
 * that only the companion's `about` builder sets. The about page shows the app version and a mail
 * card, and it shows a license card that reads and updates the app-wide license manager. Each
 * license change goes through `renderLicense`, which reloads a fresh snapshot and redraws the
 * card. The guide page inflates one step row for each `GuideStep` into two containers and colours
 * chosen keywords inside each step's text.
 */
package com.ixletro.pingpang.ui.mine

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.ixletro.pingpang.PingpangApp
import com.ixletro.pingpang.R
import com.ixletro.pingpang.databinding.ActivityMineInfoBinding
import com.ixletro.pingpang.databinding.ItemGuideStepBinding
import com.ixletro.pingpang.util.ToolbarUtil

import kotlinx.coroutines.launch

/**
 * Mine 的详情页：使用说明 / 关于我们。
 */
class MineInfoActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; every listener and render function here reads the views through
     * it.
     */
    private lateinit var binding: ActivityMineInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra reads as false, so the Intent from `guide()`, which carries no extra,
        // opens the usage guide.
        val isAbout = intent.getBooleanExtra(EXTRA_ABOUT, false)
        ToolbarUtil.setupSubPage(
            root = binding.toolbar.root,
            title = if (isAbout) "关于我们" else "使用说明",
            onBack = { finish() }
        )
        // The two groups are mutually exclusive, so only the chosen page's views ever take space.
        binding.groupGuide.visibility = if (isAbout) View.GONE else View.VISIBLE
        binding.groupAbout.visibility = if (isAbout) View.VISIBLE else View.GONE

        if (isAbout) {
            binding.tvVersion.text = "版本 ${packageVersion()}"
            binding.cardMail.setOnClickListener { openMail() }
            bindLicense()
        } else {
            bindGuide()
        }
    }

    // ================= 关于 =================

    private fun openMail() {
        // The address is taken from the displayed text, so changing the shown mail also changes
        // where mail is sent.
        val mail = binding.tvMail.text.toString()
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$mail")
            putExtra(Intent.EXTRA_SUBJECT, "老驴乒乓会员")
        }
        // If no app handles the mailto intent, the toast shows the address so the user can still
        // send by hand.
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // 未找到邮件应用时提示邮箱地址
            Toast.makeText(this, "未找到邮件应用，请发送到 $mail", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The two-argument `getPackageInfo` is deprecated on newer API levels but still works there.
     */
    @Suppress("DEPRECATION")
    private fun packageVersion(): String {
        val pi = packageManager.getPackageInfo(packageName, 0)
        // A null versionName falls back to "1.0.0", so the label never reads "版本 null".
        return pi.versionName ?: "1.0.0"
    }

    /** 解锁卡片：试用/已买断状态 + 店编号 + 解锁码 + 隐藏的到期演示开关。 */
    private fun bindLicense() {
        val lm = PingpangApp.instance.licenseManager
        // The first render runs in a coroutine, so the card keeps its layout defaults until the
        // snapshot arrives.
        lifecycleScope.launch { renderLicense() }

        // 点店编号复制
        binding.tvShopId.setOnClickListener {
            val id = binding.tvShopId.text?.toString().orEmpty()
            // If the shop id is still empty, nothing is copied and no toast is shown.
            if (id.isEmpty()) return@setOnClickListener
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("shop", id))
            Toast.makeText(this, "已复制店编号", Toast.LENGTH_SHORT).show()
        }

        // 状态行长按：隐藏的试用到期演示开关
        binding.tvLicenseStatus.setOnLongClickListener {
            // The toggle returns the new state (true means forced expiry is on), and that state
            // picks the toast text.
            val on = lm.toggleForceExpired()
            Toast.makeText(
                this,
                if (on) "已模拟试用到期，去工作台开新单看看" else "已取消模拟到期",
                Toast.LENGTH_LONG
            ).show()
            // After the toggle, the card is redrawn so the status text and colour follow the
            // change.
            lifecycleScope.launch { renderLicense() }
            // Returning true consumes the long press.
            true
        }

        // 提交解锁码
        binding.btnUnlock.setOnClickListener {
            // The code is read on the main thread when the button is clicked, before the coroutine
            // starts; an empty field is still passed to `activate`.
            val code = binding.etUnlock.text?.toString().orEmpty()
            lifecycleScope.launch {
                val ok = lm.activate(code)
                // Only a successful activation redraws the card; a rejected code leaves the card
                // unchanged and the input in place.
                if (ok) {
                    Toast.makeText(this@MineInfoActivity, "已买断当前版本", Toast.LENGTH_SHORT).show()
                    renderLicense()
                } else {
                    Toast.makeText(this@MineInfoActivity, "解锁码无效", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Every call reads a new snapshot, so this one function serves the first render, the toggle
     * and activation.
     */
    private suspend fun renderLicense() {
        val lm = PingpangApp.instance.licenseManager
        val st = lm.snapshot()
        binding.tvShopId.text = st.shopId
        // 已买断：收起解锁输入区和提示
        binding.groupUnlock.visibility = if (st.paid) View.GONE else View.VISIBLE
        binding.tvLicenseHint.visibility = if (st.paid) View.GONE else View.VISIBLE
        // The order of the branches matters: a paid license wins even when expired is also true,
        // so a bought-out shop never shows the trial-ended text.
        binding.tvLicenseStatus.text = when {
            st.paid -> "已买断当前版本"
            st.expired -> "试用已结束，还能看账和备份"
            else -> "试用还剩 ${st.remainingDays} 天"
        }
        // Paid and active trial share deep_jade; only an expired trial turns red.
        val color = when {
            st.paid -> R.color.deep_jade
            st.expired -> R.color.danger
            else -> R.color.deep_jade
        }
        binding.tvLicenseStatus.setTextColor(ContextCompat.getColor(this, color))
    }

    // ================= 使用说明 =================

    private fun bindGuide() {
        // Rows are appended, not replaced, so this must run once per layout; onCreate calls it
        // once per inflation.
        fillSteps(binding.stepsWorkbench, workbenchSteps())
        fillSteps(binding.stepsMine, mineSteps())
        // 提醒正文里的关键词上色
        binding.tvWarnBody.text = highlight(
            binding.tvWarnBody.text.toString(),
            listOf("覆盖当前全部数据" to R.color.danger, "备份" to R.color.deep_jade)
        )
    }

    /** 把一组步骤按模板填进容器。 */
    private fun fillSteps(container: LinearLayout, steps: List<GuideStep>) {
        // The first row gets no divider; every later row shows one above itself.
        steps.forEachIndexed { index, step ->
            val row = ItemGuideStepBinding.inflate(layoutInflater, container, true)
            row.divider.visibility = if (index > 0) View.VISIBLE else View.GONE
            row.tvTag.text = step.tag
            row.tvTag.setTextColor(ContextCompat.getColor(this, step.tagColor))
            row.tvTag.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, step.tagBg))
            row.tvBody.text = highlight(step.body, step.marks)
        }
    }

    /** 给 body 里指定关键词上色。marks: (关键词, 颜色)，未命中则不着色。 */
    private fun highlight(text: String, marks: List<Pair<String, Int>>): CharSequence {
        // With no marks, the plain String comes back unchanged and no span is built.
        if (marks.isEmpty()) return text
        val sp = SpannableString(text)
        for ((word, colorRes) in marks) {
            // `indexOf` finds only the first occurrence. In the "充值" step, "实收" appears three
            // times, but only the first one, in "实收记进余额", is coloured. A keyword that is not in
            // the text is skipped without error.
            val start = text.indexOf(word)
            if (start < 0) continue
            val end = start + word.length
            val color = ContextCompat.getColor(this, colorRes)
            // The colour and bold spans cover the same range. Because they are
            // EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not pick up the style.
            sp.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

    /** 一条使用步骤：标签 + 正文 + 标签配色 + 正文关键词上色。 */
    private data class GuideStep(
        val tag: String,
        val body: String,
        val tagColor: Int,
        val tagBg: Int,
        val marks: List<Pair<String, Int>> = emptyList()
    )

    // --- 工作台：各按钮 + 新增 + 今日经营 ---

    private fun workbenchSteps(): List<GuideStep> = listOf(
        GuideStep(
            "查找",
            "按姓名或手机号找到会员。没搜到时，列出最近到店的人。",
            R.color.deep_jade, R.color.jade_soft
        ),
        GuideStep(
            "充值",
            "把客人付的实收记进余额。点到账或实收，可选最近三档。改了实收会记住。",
            R.color.deep_jade, R.color.jade_soft,
            listOf("实收" to R.color.money)
        ),
        GuideStep(
            "消费",
            "按项目从余额里扣。扣台费、扣一节课，都是这一步。最近用过的排在最前，可以直接确认。",
            R.color.brown60, R.color.amber_soft,
            listOf("余额" to R.color.money, "一节课" to R.color.deep_jade, "最近用过" to R.color.deep_jade)
        ),
        GuideStep(
            "散客",
            "没有会员卡的客人，记一笔现金。",
            R.color.blue60, R.color.blue05,
            listOf("现金" to R.color.money)
        ),
        GuideStep(
            "撤销",
            "记错了，打开会员详情的消费记录，或经营统计的收入明细，长按那一笔再确认。这笔记录会删掉，余额或实收一起退回。",
            R.color.danger, R.color.red05,
            listOf("长按" to R.color.danger, "删掉" to R.color.danger)
        ),
        GuideStep("新增", "右下角可以添加新会员。", R.color.gray60, R.color.gray10),
        GuideStep(
            "今日",
            "点顶部今日经营，查看当天实收。",
            R.color.deep_jade, R.color.jade_soft,
            listOf("今日经营" to R.color.deep_jade, "实收" to R.color.money)
        )
    )

    // --- 经营：会员 → 项目 → 课时 → 统计 → 备份 ---

    private fun mineSteps(): List<GuideStep> = listOf(
        GuideStep(
            "会员",
            "看人数和储值余额。", R.color.deep_jade, R.color.jade_soft,
            listOf("储值余额" to R.color.money)
        ),
        GuideStep(
            "项目",
            "改名称和价格，开关控制是否可售。关掉后，开单时不会出现。台费、课时都是项目。",
            R.color.gray60, R.color.gray10,
            listOf("开关" to R.color.deep_jade, "课时" to R.color.deep_jade)
        ),
        GuideStep(
            "课时",
            "卖 10 节课 180 元：建项目「私教 1 节」，价格 18。给会员充值到账 180，每上一节点消费扣 18。余额 ÷ 18，就是还剩几节。",
            R.color.deep_jade, R.color.jade_soft,
            listOf("到账 180" to R.color.money, "扣 18" to R.color.money, "还剩几节" to R.color.deep_jade)
        ),
        GuideStep(
            "统计",
            "按日期看充值实收和散客现金，并可进入项目排行。",
            R.color.deep_jade, R.color.jade_soft,
            listOf("实收" to R.color.money, "现金" to R.color.money, "项目排行" to R.color.deep_jade)
        ),
        GuideStep(
            "备份",
            "立即备份发给自己的微信，换手机可以恢复。", R.color.brown60, R.color.amber_soft,
            listOf("微信" to R.color.deep_jade)
        )
    )

    /**
     * EXTRA_ABOUT is private, so callers choose the page only through these two Intent builders.
     */
    companion object {
        private const val EXTRA_ABOUT = "about"

        fun guide(context: Context): Intent = Intent(context, MineInfoActivity::class.java)

        fun about(context: Context): Intent =
            Intent(context, MineInfoActivity::class.java).putExtra(EXTRA_ABOUT, true)
    }
}
