/*
 * A plain View that fills itself with one of two colors. The color is chosen by the
 * alloyDividerBackground attribute at construction, or later through
 * setBackgroundColor(BackgroundColor). Each enum entry holds a color resource, which is applied as
 * the background resource.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import com.ixlebex.android.alloy.R

class AlloyDivider @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    enum class BackgroundColor(
            @ColorRes val color: Int
    ) {
        LIGHT(R.color.charcoal_200),
        DARK(R.color.charcoal_700)
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
                attrs, R.styleable.AlloyDivider, 0, 0
        )
        // The value indexes BackgroundColor.values(), where 0 is LIGHT and 1 is DARK. It defaults
        // to LIGHT.
        val backgroundColorValue = attributes.getInt(
                R.styleable.AlloyDivider_alloyDividerBackground,
                BackgroundColor.LIGHT.ordinal
        )
        val backgroundColor = BackgroundColor.values()[backgroundColorValue]
        // The finally block recycles the attributes even if setting the background throws.
        try {
            setBackgroundColor(backgroundColor)
        } finally {
            attributes.recycle()
        }
    }

    /**
     * An overload taking the enum, separate from View.setBackgroundColor(Int), which takes a color
     * value rather than a resource id.
     */
    fun setBackgroundColor(backgroundColor: BackgroundColor) {
        setBackgroundResource(backgroundColor.color)
    }
}
