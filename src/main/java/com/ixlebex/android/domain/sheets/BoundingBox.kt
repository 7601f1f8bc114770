/*
 * Holds the minimum and maximum X and Y of a rectangle.
 */
package com.ixlebex.android.domain.sheets

data class BoundingBox(val minX: Float, val minY: Float, val maxX: Float, val maxY: Float)
