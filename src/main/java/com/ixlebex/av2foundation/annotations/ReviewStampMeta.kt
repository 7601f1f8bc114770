/*
 * Holds the layout sizes, review text, optional logo and border styling of a review stamp as an
 * immutable record with snake_case JSON keys. Each border update returns a changed copy and leaves
 * the original unchanged, and toJson writes the record using the shared JSON configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults must be present when decoding, while the nullable ones may be
 * omitted. An omitted stroke_dasharray becomes StrokeParams.defaultStrokeDashArray rather than
 * null.
 */
@Serializable
data class ReviewStampMeta(
    @SerialName("natural_height")
    val naturalHeight: Float,
    @SerialName("natural_width")
    val naturalWidth: Float,
    val scale: Float,

    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("review_text")
    val reviewText: String,
    @SerialName("review_text_fill")
    val reviewTextFill: AnnotationColorJson,
    @SerialName("reviewed_by")
    val reviewedBy: String,
    @SerialName("reviewed_on")
    val reviewedOn: String,
    val notes: String? = null,
    @SerialName("notes_height")
    val notesHeight: Float? = null,
    @SerialName("logo_image_bytes")
    val logoImageBytes: String? = null,
    @SerialName("logo_content_type")
    val logoContentType: String? = null,
    @SerialName("logo_height")
    val logoHeight: Float? = null,
    @SerialName("logo_width")
    val logoWidth: Float? = null,
    @SerialName("text_fill")
    val textFill: AnnotationColorJson,

    override val description: String? = null,
    @SerialName("stroke_linecap")
    override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin")
    override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit")
    override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray")
    override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width")
    override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson
) : Meta, Description, Stroke {
    companion object {}

    // Builds a new stroke from color alone instead of copying the existing one, unlike
    // updateBorderAlpha, which keeps the color and changes only alpha.
    override fun updateBorderColor(color: Color): ReviewStampMeta {
        return copy(stroke = AnnotationColorJson(color))
    }

    override fun updateBorderWidth(width: SurfacePoints): ReviewStampMeta {
        return copy(strokeWidth = width)
    }

    // The given list replaces the previous or default dash array whole, and an empty list is
    // stored as it is.
    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): ReviewStampMeta {
        return copy(strokeDashArray = dashArray)
    }

    // Only the border stroke changes; textFill and reviewTextFill keep their alpha.
    override fun updateBorderAlpha(alpha: Float): ReviewStampMeta {
        return copy(stroke = stroke.copy(alpha = alpha))
    }

    // Keys come out in their SerialName spellings; whether default-valued fields are written
    // depends on DEFAULT_JSON_CONFIG.
    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
}
