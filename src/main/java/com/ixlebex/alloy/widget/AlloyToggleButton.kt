/*
 * Toggle button whose text color and compound-drawable tint both come from one color resource,
 * alloyTint, taken from the tint XML attribute or set in code. Assigning alloyTint runs the
 * setter, which re-tints the drawables and the text together.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ixlebex.android.alloy.R

class AlloyToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyButtonToggle
) : AppCompatToggleButton(context, attrs, defStyle) {

    @ColorRes
    var alloyTint = R.color.alloy_flat_btn_text_color_selector
        set(@ColorRes newValue) {
            // The field is stored before setTint because tintCompoundDrawables reads the alloyTint
            // property, not its parameter.
            field = newValue
            setTint(newValue)
        }

    init {
        // This runs with the default tint; the assignment just below goes through the setter and
        // tints again with the XML value.
        tintCompoundDrawables(context, this)
        context.obtainStyledAttributes(attrs, R.styleable.AlloyToggleButton, 0, 0).run {
            alloyTint = this.getResourceId(
                R.styleable.AlloyToggleButton_tint,
                R.color.alloy_flat_btn_text_color_selector
            )

            recycle()
        }
    }

    private fun tintCompoundDrawables(context: Context, view: TextView) {
        val colorStateList = AppCompatResources.getColorStateList(context, alloyTint)
        // The array holds left, top, right and bottom drawables, with null for absent ones, which
        // are skipped.
        view.compoundDrawables.forEach { d -> d?.let {
                val wrappedDrawable = DrawableCompat.wrap(it)
                DrawableCompat.setTintList(wrappedDrawable, colorStateList)
        }
        }
    }

    private fun setTint(@ColorRes alloyTint: Int) {
        tintCompoundDrawables(context, this)
        setTextColor(ContextCompat.getColorStateList(context, alloyTint))
    }
}
