/*
 * Bundles the visual settings of a stamp template (color, text and background opacity, border
 * thickness, rx and ry values, text alignment) into one immutable, serializable value.
 */
package com.ixlebex.av2foundation.annotations.stamps

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates a serializer for this class, so each property type,
 * such as AnnotationColor and SurfacePoints, must be serializable too.
 */
@Serializable
data class TemplateStyle(
    val color: AnnotationColor,
    val textOpacity: Float,
    val backgroundOpacity: Float,
    val borderThickness: SurfacePoints,
    val rx: Float,
    val ry: Float,
    val textAlignment: HorizontalAlignment
)
