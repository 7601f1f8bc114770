/*
 * Icon segment button that reads its initial checked flag and icon drawable from theme attributes,
 * and passes any later icon assignment to the MaterialButton icon.
 */
package com.ixlebex.alloy.widget.segmentcontrol

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.ixlebex.android.alloy.R

/**
 * Represents icon segments.
 */
class AlloySegmentControlIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloySegmentControlIcon
) : AlloySegmentControl(context, attrs, defStyle) {
    var alloyIconSrc: Drawable? = null
        set(value) {
            field = value
            applyAlloyIcon(value)
        }

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloySegmentControlIcon,
            defStyle,
            0
        )
        // Falls back to the current flag, which is false here.
        alloyChecked = ta.getBoolean(R.styleable.AlloySegmentControlIcon_alloyChecked, alloyChecked)
        // No default is given, so without the attribute the icon is null.
        alloyIconSrc = ta.getDrawable(R.styleable.AlloySegmentControlIcon_alloyIconSrc)
        // The TypedArray is recycled only after both values are read.
        ta.recycle()
    }

    private fun applyAlloyIcon(iconSrc: Drawable?) {
        icon = iconSrc
    }
}
