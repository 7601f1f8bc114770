/*
 * Pairs a screen point with its matching sheet point and a validity flag.
 */
package com.ixlebex.android.components.placeMe

import android.graphics.PointF

data class PlaceLocation(
    val screenPoint: PointF,
    val sheetPoint: PointF,
    val valid: Boolean
)
