/*
 * Grows a latitude/longitude box to cover every point passed to updateWindowBounds and reports it
 * as a LatLngBounds.
 */
package com.ixlebex.android.photos

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class MapViewBounds {
    /**
     * Starts inverted (left 90, right -90), so the first point collapses the box onto itself. Left
     * and right hold latitude, and top and bottom hold longitude.
     */
    private val bounds: RectD = RectD(90.0, -180.0, -90.0, 180.0)

    private val bottomLeft: LatLng
        get() = LatLng(bounds.left, bounds.bottom)

    private val topRight: LatLng
        get() = LatLng(bounds.right, bounds.top)

    fun getWindowBounds(): LatLngBounds = LatLngBounds(bottomLeft, topRight)

    fun updateWindowBounds(x: Double, y: Double) {
        when {
            x < bounds.left -> bounds.left = x
            x > bounds.right -> bounds.right = x
        }

        when {
            y < bounds.bottom -> bounds.bottom = y
            y > bounds.top -> bounds.top = y
        }

        // Guarding for deceptively simple boundaries
        if (bounds.right < bounds.left) {
            bounds.right = bounds.left
        }

        if (bounds.left > bounds.right) {
            bounds.left = bounds.right
        }

        if (bounds.top < bounds.bottom) {
            bounds.top = bounds.bottom
        }

        if (bounds.bottom > bounds.top) {
            bounds.bottom = bounds.top
        }
    }

    class RectD(var left: Double, var top: Double, var right: Double, var bottom: Double)
}
