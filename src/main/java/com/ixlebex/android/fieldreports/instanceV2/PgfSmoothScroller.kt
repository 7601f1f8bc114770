/*
 * RecyclerView smooth scroller that aligns the target item's top with the list's top and scrolls
 * at a fixed time per pixel, scaled by screen density.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class PgfSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // At 480 dpi this gives 10/480, about 0.021 ms per pixel, so scrolling 1,000 pixels takes
        // about 21 ms.
        return 10f / displayMetrics!!.densityDpi
    }
}
