/*
 * A serializable color with published and unpublished variants; toColor picks one by publish
 * state.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.Serializable

@Serializable
data class AnnotationColor(
    val unpublishedColor: Color,
    val publishedColor: Color,
    val type: ColorType,
    val name: String,
    val localizationKey: String
) {
  fun toColor(isPublished: Boolean): Color {
    return if (isPublished) publishedColor else unpublishedColor
  }

  /**
   * Returns a copy in which both variants get the same alpha.
   */
  fun updateAlpha(alpha: Float): AnnotationColor {
    return copy(
        unpublishedColor = unpublishedColor.copy(a = alpha),
        publishedColor = publishedColor.copy(a = alpha)
    )
  }
}
