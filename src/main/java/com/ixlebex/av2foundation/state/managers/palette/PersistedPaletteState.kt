/*
 * Captures the palette's stroke, fill, text and highlighter settings as one value and converts it
 * to and from JSON through the shared DEFAULT_JSON_CONFIG; parse returns null instead of throwing
 * on bad input.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.VerticalAlignment
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * No property has a default value, so JSON missing any field fails to decode.
 */
@Serializable
data class PersistedPaletteState(
  val strokeColor: AnnotationColor,
  val strokeAlpha: Float,
  val strokeWidth: SurfacePoints,
  val fillColor: AnnotationColor,
  val fillAlpha: Float,
  val textColor: AnnotationColor,
  val textSize: SurfacePoints,
  val textVerticalAlign: VerticalAlignment,
  val textHorizontalAlign: HorizontalAlignment,
  val highlighterAlpha: Float,
  val highlighterWidth: SurfacePoints
) {

  fun toJSON(): String {
    return DEFAULT_JSON_CONFIG.encodeToString(this)
  }

  companion object {
    fun parse(json: String): PersistedPaletteState? {
      // runCatching turns any decoding exception, such as malformed text or a missing field, into
      // null.
      return runCatching {
        DEFAULT_JSON_CONFIG.decodeFromString<PersistedPaletteState>(json)
      }.getOrNull()
    }
  }

}
