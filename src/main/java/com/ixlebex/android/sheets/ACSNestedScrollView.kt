package com.ixlebex.android.sheets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * An ACSNestedScrollView is a NestedScrollView specialized to only support a single child element, and to display it at the full size given by its measure specs, regardless of the measured width of the child.
 */
class ACSNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes as given, and the child gets the same unmodified specs. With no
        // child, getChildAt(0) is null and this throws.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        // Use special logic for measuring child.
        getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec)
    }
}
