/*
 * Sets the given title, a left-arrow navigation icon and a back handler on a toolbar. onBack runs
 * each time the icon is tapped.
 */
package com.ixletro.pingpang.util

import com.google.android.material.appbar.MaterialToolbar
import com.ixletro.pingpang.R

/**
 * 二级页面标题栏：标题 + 返回箭头。
 */
object ToolbarUtil {

    fun setupSubPage(root: MaterialToolbar, title: String, onBack: () -> Unit) {
        root.title = title
        root.setNavigationIcon(R.drawable.ic_arrow_left)
        root.setNavigationOnClickListener { onBack() }
    }
}
