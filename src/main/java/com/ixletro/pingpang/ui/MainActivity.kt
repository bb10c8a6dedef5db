/*
 * Hosts two bottom tabs, each backed by a fragment that is created on first use, added once under
 * a tag, and afterwards only shown or hidden, so switching tabs keeps each fragment alive.
 * currentTabId is the single record of the selected tab: showTab changes it, updateTabAppearance
 * reads it, and it is saved to and restored from the instance-state bundle. On recreation the
 * fragments are looked up again by tag instead of being re-added. The window draws edge to edge
 * with transparent bars, and the bottom navigation pads itself by the navigation-bar inset.
 */
package com.ixletro.pingpang.ui

import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.ixletro.pingpang.R
import com.ixletro.pingpang.databinding.ActivityMainBinding
import com.ixletro.pingpang.ui.member.MemberListFragment
import com.ixletro.pingpang.ui.mine.MineFragment

class MainActivity : AppCompatActivity() {

    /**
     * The tags let findFragmentByTag recover the same fragments after the activity is recreated.
     */
    companion object {
        private const val STATE_TAB = "state_tab"
        private const val TAG_WORK = "tab_work"
        private const val TAG_MINE = "tab_mine"
    }

    private lateinit var binding: ActivityMainBinding

    /**
     * Both stay null until their tab is first shown or they are recovered by tag.
     */
    private var workFragment: MemberListFragment? = null
    private var mineFragment: MineFragment? = null

    private var currentTabId: Int = R.id.navWork

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The listener is attached before the first layout pass, so the background is scaled as
        // soon as the view is measured.
        layoutBackgroundByWidth()
        // Content now extends under the system bars, and applyBottomNavInsets adds the padding
        // that keeps the bottom navigation clear of the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        applyChrome()
        applyBottomNavInsets()

        // On recreation the fragment manager restores the fragments itself. Only the references
        // are refetched here, because calling showTab with null references would add a second copy
        // of each fragment.
        if (savedInstanceState == null) {
            showTab(R.id.navWork)
        } else {
            workFragment = supportFragmentManager.findFragmentByTag(TAG_WORK) as? MemberListFragment
            mineFragment = supportFragmentManager.findFragmentByTag(TAG_MINE) as? MineFragment
            currentTabId = savedInstanceState.getInt(STATE_TAB, R.id.navWork)
            applyChrome()
            updateTabAppearance()
        }

        // Tapping the tab that is already selected does nothing.
        binding.tabWork.setOnClickListener {
            if (currentTabId != R.id.navWork) showTab(R.id.navWork)
        }
        binding.tabMine.setOnClickListener {
            if (currentTabId != R.id.navMine) showTab(R.id.navMine)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_TAB, currentTabId)
    }

    /**
     * Runs in one transaction: it adds the target fragment if it is missing, shows it, and hides
     * the other fragment if that one exists.
     */
    private fun showTab(tabId: Int) {
        currentTabId = tabId
        applyChrome()

        val fm = supportFragmentManager
        val tx = fm.beginTransaction()

        when (tabId) {
            R.id.navWork -> {
                var f = workFragment
                if (f == null) {
                    f = MemberListFragment()
                    workFragment = f
                    tx.add(R.id.fragmentContainer, f, TAG_WORK)
                }
                tx.show(f)
                mineFragment?.let { tx.hide(it) }
            }
            R.id.navMine -> {
                var f = mineFragment
                if (f == null) {
                    f = MineFragment()
                    mineFragment = f
                    tx.add(R.id.fragmentContainer, f, TAG_MINE)
                }
                tx.show(f)
                workFragment?.let { tx.hide(it) }
            }
        }

        // The commit runs synchronously, so the fragments are already switched when the tab look
        // is updated. The allowing-state-loss variant does not throw if this runs after the state
        // has been saved.
        tx.commitNowAllowingStateLoss()
        updateTabAppearance()
    }

    /**
     * Any id other than navWork renders the mine tab as selected.
     */
    private fun updateTabAppearance() {
        val isWork = currentTabId == R.id.navWork

        binding.ivTabWork.setImageResource(
            if (isWork) R.mipmap.workbench_selected else R.mipmap.workbench_unselected
        )
        binding.ivTabMine.setImageResource(
            if (isWork) R.mipmap.worker_unselected else R.mipmap.worker_selected
        )

        val brand = getColor(R.color.colorPrimary)
        val muted = getColor(R.color.text_secondary_brand)

        binding.tvTabWork.setTextColor(if (isWork) brand else muted)
        binding.tvTabMine.setTextColor(if (isWork) muted else brand)
    }

    /**
     * Scales the background image uniformly so that its width fills the view, letting the height
     * follow. For example, a 540px-wide drawable in a 1080px view gets a scale of 2. This
     * recomputes on every layout change and skips the work when there is no drawable or the width
     * is zero, which avoids a division by zero.
     */
    private fun layoutBackgroundByWidth() {
        binding.ivWorkbenchBg.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val iv = v as ImageView
            val drawable = iv.drawable ?: return@addOnLayoutChangeListener
            val drawableW = drawable.intrinsicWidth
            if (drawableW <= 0 || iv.width <= 0) return@addOnLayoutChangeListener

            val scale = iv.width.toFloat() / drawableW.toFloat()
            val matrix = Matrix().apply { setScale(scale, scale) }
            iv.imageMatrix = matrix
        }
    }

    /**
     * Hides the toolbar and clears the container's top padding. Light-appearance bars use dark
     * icons over the transparent background.
     */
    private fun applyChrome() {
        binding.toolbar.root.visibility = View.GONE
        binding.fragmentContainer.setPadding(
            binding.fragmentContainer.paddingLeft,
            0,
            binding.fragmentContainer.paddingRight,
            binding.fragmentContainer.paddingBottom,
        )

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true
    }

    private fun applyBottomNavInsets() {
        val bottomNav = binding.bottomNav
        // The padding is captured once, outside the listener, so repeated inset dispatches do not
        // stack: a padding of 8 with a 48 inset always gives 56.
        val initialPaddingBottom = bottomNav.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(bottomNav) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialPaddingBottom + bottom)
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
    }
}
