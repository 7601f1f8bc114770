/*
 * Serializable metadata for a stamp annotation: its size, stroke, colours, optional fill, template
 * id and nested JuniorMeta elements. Resizing returns the same instance, and toJson encodes
 * through the shared DEFAULT_JSON_CONFIG.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import kotlinx.serialization.Serializable

/**
 * The fill property defaults to null, so input JSON may omit it.
 */
@Serializable
data class StampMeta(
        override val height: Float,
        override val width: Float,
        val strokeParams: StrokeParams,
        val rx: SurfacePoints?,
        val ry: SurfacePoints?,
        val templateUid: String,
        val textOpacity: Float,
        val color: AnnotationColorJson,
        val fill: AnnotationColorJson? = null,
        val elements: List<JuniorMeta>) : Meta, WidthHeight {

    // The span is ignored; the stamp keeps its size.
    override fun updateWidthHeight(span: Vector): Meta = this

    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

}
