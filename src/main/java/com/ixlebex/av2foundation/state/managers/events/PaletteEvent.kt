/*
 * Defines the closed set of palette change messages, each a data class holding one value, so a
 * `when` over PaletteEvent can cover every case without an else branch.
 */
package com.ixlebex.av2foundation.state.managers.events

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.state.managers.palette.PersistedPaletteState

sealed class PaletteEvent : Event {
  /**
   * Carries a whole saved palette at once, while every other case replaces a single setting.
   */
  data class RestorePersistedPalette(val state: PersistedPaletteState) : PaletteEvent()
  data class UpdateStrokeColor(val color: AnnotationColor) : PaletteEvent()
  data class UpdateFillColor(val color: AnnotationColor) : PaletteEvent()
  data class UpdateTextColor(val color: AnnotationColor) : PaletteEvent()
  data class UpdateTextSize(val size: SurfacePoints) : PaletteEvent()
  data class UpdateStrokeWidth(val width: SurfacePoints) : PaletteEvent()
  data class UpdateStrokeAlpha(val alpha: Float) : PaletteEvent()
  data class UpdateFillAlpha(val alpha: Float) : PaletteEvent()
}
