/*
 * Holds the serializable style and text metadata of an issue stamp annotation and turns edits into
 * new instances. Each update method returns a copy with one field replaced and leaves the receiver
 * unchanged. toJson encodes the current instance with the shared JSON configuration. The
 * snake_case serial names set the JSON keys for the camelCase properties.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Only shape, fill, strokeWidth, stroke, width and height lack defaults, so they must be given
 * when constructing and present when decoding. rx and ry default to zero surface points, and the
 * dash array defaults to the shared stroke default.
 */
@Serializable
data class IssueStampMeta(
  val shape: String,
  val rx: SurfacePoints? = 0.sfpt,
  val ry: SurfacePoints? = 0.sfpt,
  override val description: String? = null,
  override val fill: AnnotationColorJson,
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
  override val stroke: AnnotationColorJson,
  @Serializable(with = FloatToDoubleSerializer::class)
  override val width: Float,
  @Serializable(with = FloatToDoubleSerializer::class)
  override val height: Float,
  override val content: String? = null,
  @SerialName("text_fill")
  override val textFill: AnnotationColorJson? = null,
  @SerialName("font_size")
  override val fontSize: SurfacePoints? = null,
  @SerialName("vertical_align")
  override val verticalAlign: String? = null,
  @SerialName("horizontal_align")
  override val horizontalAlign: String? = null,
  override val wrap: Boolean? = null,
  @SerialName("line_spacing")
  override val lineSpacing: Float? = null,
  @SerialName("text_padding")
  override val textPadding: List<SurfacePoints>? = null
) : Meta, Description, Fill, Stroke, WidthHeight, Text {

  /**
   * Returns this same instance, so a span change leaves the stored width and height as they were.
   */
  override fun updateWidthHeight(span: Vector): IssueStampMeta = this

  override fun updateBorderColor(color: Color): IssueStampMeta = copy(stroke = AnnotationColorJson(color))
  override fun updateBorderWidth(width: SurfacePoints): IssueStampMeta = copy(strokeWidth = width)
  override fun updateBorderDashArray(dashArray: List<SurfacePoints>): IssueStampMeta = copy(strokeDashArray = dashArray)
  /**
   * Copies the existing stroke color and replaces only its alpha, unlike updateBorderColor, which
   * builds a new color value from the given Color.
   */
  override fun updateBorderAlpha(alpha: Float): IssueStampMeta = copy(stroke = stroke.copy(alpha = alpha))

  override fun updateFillColor(color: Color): IssueStampMeta = copy(fill = AnnotationColorJson(color))
  override fun updateFillAlpha(alpha: Float): IssueStampMeta = copy(fill = fill.copy(alpha = alpha))

  override fun updateTextColor(color: Color): IssueStampMeta = copy(textFill = AnnotationColorJson(color))
  override fun updateTextSize(size: SurfacePoints): IssueStampMeta = copy(fontSize = size)
  /**
   * A null text clears the content field.
   */
  override fun updateText(text: String?): IssueStampMeta = copy(content = text)

  override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(this)
}
