/*
 * Pairs a palette fill color with its alpha. toColor resolves the color for the published or
 * unpublished state and applies the alpha, except for transparent colors, which keep their own
 * alpha.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.helpers.Color

data class Fill(
    val color: AnnotationColor = AnnotationColors.defaultFillColor,
    val alpha: Float = AnnotationColors.defaultFillAlpha
) {
    fun toColor(isPublished: Boolean): Color = color.toColor(isPublished).let {
        if (color.type != ColorType.TRANSPARENT) it.updateAlpha(alpha)
        else it
    }
}
