package com.ixlebex.alloy.utils

import android.graphics.PointF
import android.graphics.RectF

/**
 * Extension function to determine if point is inside a boundary or not
 * @param rect contains the boundary rectangle
 */
fun PointF.isInsideRectangle(rect: RectF): Boolean {
    // Edges count as inside; if left is greater than right, or top greater than bottom, the result
    // is always false.
    return x in rect.left..rect.right && y in rect.top..rect.bottom
}
