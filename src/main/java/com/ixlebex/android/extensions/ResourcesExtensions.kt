/*
 * Converts between dp and pixels using the display density. It also chooses a separate string for
 * a quantity of zero.
 */
package com.ixlebex.android.extensions

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

fun Resources.dpToPx(dps: Int): Int {
    val metrics: DisplayMetrics = this.displayMetrics
    val pixels: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps.toFloat(), metrics)
    // The result is truncated, not rounded. At density 2.625, 10 dp becomes 26.25 and returns 26.
    return pixels.toInt()
}

fun Resources.pxToDp(px: Int): Int {
    val densityDpi = this.displayMetrics.density
    // The result is also truncated here. At density 2.625, 100 px gives 38.09 and returns 38.
    return (px / densityDpi).toInt()
}

fun Resources.getQuantityStringForceZero(id: Int, zeroId: Int, quantity: Int, vararg formatArgs: Any): String {
    // A zero quantity uses the plain `zeroId` string instead of a plural form.
    return if (quantity == 0) {
        getString(zeroId, *formatArgs)
    } else {
        getQuantityString(id, quantity, *formatArgs)
    }
}
