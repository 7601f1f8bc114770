/*
 * Describes annotation metadata with an optional text size and fill color, each replaced through
 * an update method that returns a Font.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.helpers.Color

interface Font : Meta {
    val fontSize: SurfacePoints?
    val textFill: AnnotationColorJson?
    fun updateTextColor(color: Color): Font
    fun updateTextSize(size: SurfacePoints): Font
}
