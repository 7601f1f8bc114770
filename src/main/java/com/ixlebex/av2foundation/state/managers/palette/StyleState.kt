package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.VerticalAlignment
import kotlinx.serialization.Serializable

// general of how values are controlled in "Style"
@Serializable
data class StyleState(
    val strokeColor: AnnotationColor,
    val strokeAlpha: Float,
    val strokeWidth: SurfacePoints,
    val fillColor: AnnotationColor,
    val fillAlpha: Float,
    val textColor: AnnotationColor,
    val textSize: SurfacePoints,
    val textVerticalAlign: VerticalAlignment,
    val textHorizontalAlign: HorizontalAlignment
)
