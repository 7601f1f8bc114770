/*
 * Defines a closed family of markup edits in which each variant is a data class holding one value:
 * a whole Meta, a text, lists of points, colors, alpha floats, SurfacePoints sizes, or a single
 * Vector.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color

/**
 * Because the class is sealed, a when over a MetaEdit can name every variant and need no else
 * branch.
 */
sealed class MetaEdit : MarkupEdit {
  // Carries a full Meta rather than a single property change.
  data class CompleteMeta(val meta: Meta) : MetaEdit()
  data class Text(val text: String?) : MetaEdit()
  data class UpdatePoints(val points: List<Vector>) : MetaEdit()
  /**
   * Along with Text, this is the only variant whose payload may be null.
   */
  data class UpdateHoles(val holes: List<List<Vector>>?) : MetaEdit()
  data class FillColor(val color: Color) : MetaEdit()
  data class FillAlpha(val alpha: Float) : MetaEdit()
  data class BorderColor(val color: Color) : MetaEdit()
  data class BorderAlpha(val alpha: Float) : MetaEdit()
  data class BorderWidth(val width: SurfacePoints) : MetaEdit()
  data class BorderDashArray(val dashArray: List<SurfacePoints>) : MetaEdit()
  data class TextSize(val size: SurfacePoints) : MetaEdit()
  data class TextColor(val color: Color) : MetaEdit()
  data class ExtendPoint(val point: Vector) : MetaEdit()
}
