/*
 * Gives a solid button a background tint that is chosen once, at construction. A boolean isAlert
 * attribute read from the layout selects either the alert selector or the normal color selector.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import com.ixlebex.android.alloy.R

open class AlloyButtonSolid @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyle: Int = R.attr.alloyButtonSolid
) : AlloyButton(context, attrs, defStyle) {
    init {
        // Both style arguments are 0, so the defStyle passed to the constructor is not consulted
        // when isAlert is read.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyButtonSolid, 0, 0)

        val isAlert = attributes.getBoolean(R.styleable.AlloyButtonSolid_isAlert, false)
        attributes.recycle()

        // Setting backgroundTintList replaces any tint that AlloyButton or its style applied.
        backgroundTintList = if (isAlert) {
            AppCompatResources.getColorStateList(context, R.color.alloy_alert_btn_bg_color_selector)
        } else {
            AppCompatResources.getColorStateList(context, R.color.alloy_btn_bg_color_selector)
        }

        // Makes the new selector resolve against the button's current state.
        refreshDrawableState()
    }
}
