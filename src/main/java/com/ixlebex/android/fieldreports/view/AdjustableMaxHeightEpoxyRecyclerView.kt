/*
 * Sizes an Epoxy list to its tallest child plus a margin: each attached child is measured
 * unconstrained, and the resulting height is then imposed exactly on the parent's measure pass.
 */
package com.ixlebex.android.fieldreports.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class AdjustableMaxHeightEpoxyRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attributeSet, defStyleAttr) {

    /**
     * Kept across measure passes and never reset, so the list's height only grows.
     */
    private var biggestHeight = 0

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Override the measured height of the EpoxyRecyclerView to be the height of the biggest child view
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            view.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            view.measuredHeight.takeIf { measuredHeight -> measuredHeight > biggestHeight }
                ?.let {
                    // Stored with the dpToPx(16) extra, so later children must exceed this padded
                    // height to replace it.
                    biggestHeight = it + dpToPx(16)
                }
        }

        super.onMeasure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(biggestHeight, MeasureSpec.EXACTLY)
        )
    }
}
