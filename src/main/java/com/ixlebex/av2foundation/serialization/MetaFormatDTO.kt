/*
 * Serializable record of two float values, rx and ry, with fill and stroke annotation colors.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.AnnotationColorJson
import kotlinx.serialization.Serializable

@Serializable
data class MetaFormatDTO(
    val rx: Float,
    val ry: Float,
    val fill: AnnotationColorJson,
    val stroke: AnnotationColorJson,
)
