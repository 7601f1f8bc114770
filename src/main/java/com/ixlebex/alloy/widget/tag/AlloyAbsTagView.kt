/*
 * Chip base class whose stroke width follows its state: checked gives the default stroke, checked
 * and pressed gives the pressed stroke, and unchecked gives none. The width is recomputed at
 * construction, after each checked change, and after pressed changes while checked.
 */
package com.ixlebex.alloy.widget.tag

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.ixlebex.android.alloy.R

abstract class AlloyAbsTagView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.alloyTagViewStyle) :
        Chip(context, attrs, defStyle) {

    init {
        updateStrokeWidth()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        updateStrokeWidth()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // An unchecked chip already has zero stroke, so pressing it needs no update.
        if (!isChecked) {
            return
        }
        updateStrokeWidth()
    }

    private fun updateStrokeWidth() {
        val strokeWidth =
                when {
                    isChecked && !isPressed -> resources.getDimension(R.dimen.alloy_tag_stroke_width_default)
                    isChecked && isPressed -> resources.getDimension(R.dimen.alloy_tag_stroke_width_pressed)
                    else -> 0f
                }

        chipStrokeWidth = strokeWidth
    }
}
