/*
 * Circular progress indicator with an icon in its centre, using the same default theme attribute
 * as the ring. The init block reads progress, size (LARGE by default) and mode, inflates the inner
 * and ring views, then applies progress, icon size and mode in that order.
 */
package com.ixlebex.alloy.widget.progressindicator

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyProgressIndicatorStop @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyProgressIndicatorRing
) : AbsProgressIndicatorCircularWithIcon(context, attrs, defStyle) {
    override val innerViewLayout get() = R.layout.alloy_progress_indicator_ring_stop

    init {
        val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AlloyProgressIndicatorStop,
                defStyle,
                0
        )
        val initProgress = array.getInt(R.styleable.AlloyProgressIndicatorStop_android_progress, 0)
        val sizeOrdinal = array.getInt(R.styleable.AlloyProgressIndicatorStop_alloyProgressStopSize, Size.LARGE.ordinal)
        progressSize = Size.values()[sizeOrdinal]
        val initIsIndeterminate = array.getBoolean(R.styleable.AlloyProgressIndicatorStop_alloyIsIndeterminate, false)

        inflateInnerView()
        inflateProgressView()

        // setters
        progress = initProgress
        // This runs after progressSize is set and the views are inflated.
        setAlloyIconSize()
        isIndeterminate = initIsIndeterminate

        array.recycle()
    }
}
