/*
 * Holds the serializable metadata for an image annotation: encoded image data, content type,
 * natural and displayed size, optional description and border stroke settings. Serialized keys
 * follow the SerialName values in snake_case. Every border update returns a new instance via copy
 * and leaves the receiver unchanged. toJson encodes the current instance with the shared JSON
 * configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata for an image annotation, including its border stroke.
 */
@Serializable
data class ImageMeta(
    @SerialName("image_bytes") val imageBytes: String,
    @SerialName("content_type") val contentType: String,
    @SerialName("natural_height") val naturalHeight: Float,
    @SerialName("natural_width") val naturalWidth: Float,
    override val description: String? = null,
    override val width: Float,
    override val height: Float,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson
) : Meta, Description, WidthHeight, Stroke {

    /**
     * The generated serializer writes the SerialName keys, such as image_bytes and stroke_width,
     * rather than the property names.
     */
    override fun toJson(): String {
        return DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
    }

    /**
     * Replaces the whole stroke object built from color, unlike updateBorderAlpha, which keeps the
     * existing stroke.
     */
    override fun updateBorderColor(color: Color) = copy(
        stroke = AnnotationColorJson(color)
    )

    override fun updateBorderWidth(width: SurfacePoints) = copy(
        strokeWidth = width
    )

    /**
     * Stores the given list as is, so an empty list is kept as empty rather than falling back to
     * the default dash array.
     */
    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) = copy(
        strokeDashArray = dashArray
    )

    /**
     * Copies the current stroke and changes only its alpha.
     */
    override fun updateBorderAlpha(alpha: Float) = copy(
        stroke = stroke.copy(alpha = alpha)
    )

    // Image size is fixed; resizing leaves the metadata unchanged.
    override fun updateWidthHeight(span: Vector) = this
}
