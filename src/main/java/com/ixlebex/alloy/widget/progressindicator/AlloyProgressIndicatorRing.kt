/*
 * Circular progress indicator with a text label in its centre, sized by an enum attribute. The
 * init block first reads every attribute into locals, then picks the size and inflates the inner
 * and ring views. Only after that does it apply progress, text, visibility and mode through the
 * inherited setters.
 */
package com.ixlebex.alloy.widget.progressindicator

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyProgressIndicatorRing @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyProgressIndicatorRing
) : AbsProgressIndicatorCircularWithText(context, attrs, defStyle) {
    /**
     * Overrides the base class's layout id for the centre content.
     */
    override val innerViewLayout get() = R.layout.alloy_progress_indicator_ring_text

    init {
        val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AlloyProgressIndicatorRing,
                defStyle,
                0
        )
        val initProgress = array.getInt(R.styleable.AlloyProgressIndicatorRing_android_progress, 0)
        val initText = array.getString(R.styleable.AlloyProgressIndicatorRing_android_text) ?: ""
        val initIsTextVisible = array.getBoolean(R.styleable.AlloyProgressIndicatorRing_alloyIsTextVisible, false)
        val initIsIndeterminate = array.getBoolean(R.styleable.AlloyProgressIndicatorRing_alloyIsIndeterminate, false)

        // The attribute holds an enum ordinal, so 0 maps to Size.values()[0] and a missing
        // attribute falls back to MEDIUM; a value outside the enum's range throws.
        val sizeOrdinal = array.getInt(R.styleable.AlloyProgressIndicatorRing_alloyProgressRingSize, Size.MEDIUM.ordinal)
        progressSize = Size.values()[sizeOrdinal]
        canInflateTextView()
        inflateProgressView()

        // setters
        progress = initProgress
        text = initText
        isTextVisible = initIsTextVisible
        isIndeterminate = initIsIndeterminate

        array.recycle()
    }
}
