/*
 * Tag chip that takes its close icon visibility from the alloyEnableCloseIcon style attribute,
 * keeping the Chip's current visibility when the attribute is absent, and wraps close icon clicks
 * in a listener that receives the tag itself.
 */
package com.ixlebex.alloy.widget.tag

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyTagViewStyle
) : AlloyAbsTagView(context, attrs, defStyle) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloyTagView,
            defStyle, 0
        )
        isCloseIconVisible =
            typedArray.getBoolean(R.styleable.AlloyTagView_alloyEnableCloseIcon, isCloseIconVisible)
        typedArray.recycle()
    }

    fun setAlloyCloseIconVisible(visible: Boolean) {
        isCloseIconVisible = visible
    }

    fun setOnAlloyTagCloseIconListener(listener: (AlloyTagView) -> Unit) {
        // The listener is registered only if the tag is enabled when this is called; enabling it
        // later adds no listener.
        if (isEnabled) {
            setOnCloseIconClickListener { listener(this) }
        }
    }
}
