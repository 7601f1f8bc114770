package com.ixlebex.pgfoundation.domain.models.annotation

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColorJson
import com.ixlebex.av2foundation.annotations.JuniorMeta
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.sfpt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class MetaJson(
    val description: String? = null,
    @SerialName("arc_size") @JsonNames("arcSize") val arcSize: SurfacePoints? = null,
    @Serializable val points: List<Vector>? = null,
    @SerialName("marker_size") @JsonNames("markerSize") val markerSize: SurfacePoints? = null,
    @SerialName("marker_type") @JsonNames("markerType") val markerType: String? = null,
    val height: Float = 0f,
    val width: Float = 0f,
    val rx: SurfacePoints? = 0.sfpt,
    val ry: SurfacePoints? = 0.sfpt,
    val d: String? = null,
    @SerialName("font_size") @JsonNames("fontSize") val fontSize: SurfacePoints? = null,
    @SerialName("line_spacing") @JsonNames("lineSpacing") val lineSpacing: Float? = null,
    @SerialName("text_padding") @JsonNames("textPadding") val textPadding: List<SurfacePoints>? = null,
    val wrap: Boolean? = null,
    val content: String? = null,
    @SerialName("vertical_align") @JsonNames("verticalAlign") val verticalAlign: String? = null,
    @SerialName("horizontal_align") @JsonNames("horizontalAlign") val horizontalAlign: String? = null,
    @SerialName("stroke_linecap") @JsonNames("strokeLineCap") val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") @JsonNames("strokeLineJoin") val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") @JsonNames("strokeMiterLimit") val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dashArray") @JsonNames("strokeDashArray")
    val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") @JsonNames("strokeWidth")
    val strokeWidth: SurfacePoints,
    val stroke: AnnotationColorJson,
    val fill: AnnotationColorJson? = null,
    @Serializable @SerialName("box_origin") @JsonNames("boxOrigin") val boxOrigin: Vector? = null,
    @SerialName("box_height") @JsonNames("boxHeight") val boxHeight: Float? = null,
    @SerialName("box_width") @JsonNames("boxWidth") val boxWidth: Float? = null,
    @Serializable @SerialName("arrow_end") @JsonNames("arrowEnd") val arrowEnd: Vector? = null,
    @SerialName("connector_length") @JsonNames("connectorLength") val connectorLength: Float? = null,
    @SerialName("connector_position") @JsonNames("connectorPosition") val connectorPosition: String? = null,
    @SerialName("natural_height") @JsonNames("naturalHeight") val naturalHeight: Float? = null,
    @SerialName("natural_width") @JsonNames("naturalWidth") val naturalWidth: Float? = null,
    val scale: Float? = null,
    val shape: String? = null,
    @SerialName("company_name") @JsonNames("companyName") val companyName: String? = null,
    @SerialName("review_text") @JsonNames("reviewText") val reviewText: String? = null,
    @SerialName("review_text_fill") @JsonNames("reviewTextFill") val reviewTextFill: AnnotationColorJson? = null,
    @SerialName("reviewed_by") @JsonNames("reviewedBy") val reviewedBy: String? = null,
    @SerialName("reviewed_on") @JsonNames("reviewedOn") val reviewedOn: String? = null,
    val notes: String? = null,
    @SerialName("notes_height") @JsonNames("notesHeight") val notesHeight: Float? = null,
    @SerialName("logo_image_bytes") @JsonNames("logoImageBytes") val logoImageBytes: String? = null,
    @SerialName("logo_content_type") @JsonNames("logoContentType") val logoContentType: String? = null,
    @SerialName("logo_height") @JsonNames("logoHeight") val logoHeight: Float? = null,
    @SerialName("logo_width") @JsonNames("logoWidth") val logoWidth: Float? = null,
    @SerialName("text_fill") @JsonNames("textFill") val textFill: AnnotationColorJson? = null,
    @SerialName("image_bytes") @JsonNames("imageBytes") val imageBytes: String? = null,
    @SerialName("content_type") @JsonNames("contentTypes") val contentType: String? = null,
    @SerialName("is_closed") @JsonNames("isClosed") val isClosed: Boolean? = null,
    @SerialName("stroke_params") @JsonNames("strokeParams") val strokeParams: StrokeParams? = null,
    @SerialName("template_uid") @JsonNames("templateUid") val templateUid: String? = null,
    val elements: List<JuniorMeta>? = null
)
