package com.ixlebex.alloy.widget.datepicker.gridview

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * The day grid of one month (layout alloy_calendar_month). It sits in a scrolling list, so it
 * measures to the height of all its rows instead of scrolling itself.
 */
class AlloyMaterialCalendarGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
