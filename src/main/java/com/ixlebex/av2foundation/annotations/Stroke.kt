/*
 * Adds border setters to the read-only StrokeConst values; each setter returns a Stroke, so
 * updates can be chained.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.helpers.Color

/**
 * Metadata objects whose border can be updated.
 */
interface Stroke : StrokeConst, Meta {

    fun updateBorderColor(color: Color): Stroke

    fun updateBorderAlpha(alpha: Float): Stroke

    fun updateBorderWidth(width: SurfacePoints): Stroke

    fun updateBorderDashArray(dashArray: List<SurfacePoints>): Stroke

}
