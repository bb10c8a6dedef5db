/*
 * A TextView that draws glyphs from the app's icon font. The font is loaded once and shared
 * through a companion cache. Every constructor ends in the three-argument one, whose init sets the
 * cached typeface and turns off extra font padding.
 */
package com.ixletro.pingpang.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.ixletro.pingpang.R

/**
 * 定义图标库TextView
 */
class IconFontView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    /**
     * Passing textViewStyle as the default style keeps the platform's usual TextView styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    init {
        if (typeface.isBold)
            typeface = Typeface.DEFAULT
        typeface = obtainTypeface(context)
        includeFontPadding = false
    }

    companion object {
        private const val TAG = "joyjoy"

        @Volatile
        private var cachedTypeface: Typeface? = null

        val globalIconFont: Typeface
            get() = cachedTypeface ?: Typeface.DEFAULT

        fun obtainTypeface(context: Context): Typeface {
            cachedTypeface?.let { return it }
            val loaded = runCatching {
                ResourcesCompat.getFont(context.applicationContext, R.font.iconfont)
            }.getOrElse { e ->
                Log.e(TAG, "load iconfont failed", e)
                null
            }
            // A failed load also caches Typeface.DEFAULT, so later calls do not try to load the
            // font again.
            return (loaded ?: Typeface.DEFAULT).also { cachedTypeface = it }
        }
    }
}
