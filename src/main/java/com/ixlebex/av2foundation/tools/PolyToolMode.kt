/*
 * Each mode flags whether an open polyline and a closed polygon are allowed, as read by
 * isValidPoly.
 */
package com.ixlebex.av2foundation.tools

enum class PolyToolMode(val allowPolyline: Boolean, val allowPolygon: Boolean) {
    POLY(true, true),
    POLYLINE(true, false),
    POLYGON(false, true),
    POLYGON_MEASURE(true, true),
    POLYLINE_MEASURE(true, true)
}
