/*
 * Flattens every kind of annotation metadata into one serializable record, MetaJson, that holds
 * the union of all their properties. Each jsonValue extension getter builds a new MetaJson on
 * every read by copying one meta type's own fields across by name. Fields that type does not have
 * keep MetaJson's defaults, mostly null. When serialized, keys come out in snake_case through
 * SerialName; on decode, JsonNames also accepts the camelCase spellings, provided the Json
 * instance allows alternative names. No state is shared between the getters, and they can be
 * called in any order.
 */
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
import com.ixlebex.av2foundation.annotations.ArrowMeta
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.annotations.CalibrationMeta
import com.ixlebex.av2foundation.annotations.CloudMeta
import com.ixlebex.av2foundation.annotations.EllipseMeta
import com.ixlebex.av2foundation.annotations.FreeFormAreaMeasureMeta
import com.ixlebex.av2foundation.annotations.FreeFormLineMeasureMeta
import com.ixlebex.av2foundation.annotations.ImageMeta
import com.ixlebex.av2foundation.annotations.IssueStampMeta
import com.ixlebex.av2foundation.annotations.LineMeasureMeta
import com.ixlebex.av2foundation.annotations.LineMeta
import com.ixlebex.av2foundation.annotations.PenMeta
import com.ixlebex.av2foundation.annotations.PhotoStampMeta
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolygonMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.annotations.PolylineMeta
import com.ixlebex.av2foundation.annotations.RectMeasureMeta
import com.ixlebex.av2foundation.annotations.RectMeta
import com.ixlebex.av2foundation.annotations.ReviewStampMeta
import com.ixlebex.av2foundation.annotations.StampMeta
import com.ixlebex.av2foundation.annotations.TextMeta
import com.ixlebex.av2foundation.annotations.XMeta
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Only strokeWidth and stroke have no default, so every converter must supply both, and decoding
 * input that lacks either key fails. The other defaults are chosen per field: height and width
 * default to 0f rather than null. rx and ry default to 0.sfpt but stay nullable, so a caller
 * passing null explicitly stores null, not zero. strokeDashArray falls back to
 * StrokeParams.defaultStrokeDashArray instead of null. contentType accepts two alternative input
 * keys, contentType and contentTypes, besides content_type.
 */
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
    @SerialName("content_type") @JsonNames("contentType", "contentTypes") val contentType: String? = null,
    @SerialName("is_closed") @JsonNames("isClosed") val isClosed: Boolean? = null,
    @SerialName("stroke_params") @JsonNames("strokeParams") val strokeParams: StrokeParams? = null,
    @SerialName("template_uid") @JsonNames("templateUid") val templateUid: String? = null,
    val elements: List<JuniorMeta>? = null
)

/**
 * Arrow metadata keeps its marker type and size alongside the point list and stroke styling. It
 * sets no fill or text fields, so those stay null.
 */
val ArrowMeta.jsonValue: MetaJson
    get() = MetaJson(
        markerType = markerType,
        markerSize = markerSize,
        description = description,
        points = points,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke
    )

/**
 * Same field set as a line, plus isClosed; fill is not copied, so it stays null even when the
 * outline is closed.
 */
val PolylineMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        points = points,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        isClosed = isClosed
    )

/**
 * Identical to the polyline mapping except that fill is carried over as well.
 */
val PolygonMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        points = points,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        isClosed = isClosed
    )

/**
 * Rectangles carry both box size and rounded-corner radii rx and ry, plus the full text layout
 * group: font size, spacing, padding, wrap, content, alignment and text fill.
 */
val RectMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        rx = rx,
        ry = ry,
        fontSize = fontSize,
        lineSpacing = lineSpacing,
        textPadding = textPadding,
        wrap = wrap,
        content = content,
        verticalAlign = verticalAlign,
        horizontalAlign = horizontalAlign,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        textFill = textFill
    )

/**
 * Cloud is the only converter that sets arcSize. It passes no rx or ry, so both come out as the
 * 0.sfpt defaults rather than null.
 */
val CloudMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        arcSize = arcSize,
        height = height,
        width = width,
        fontSize = fontSize,
        lineSpacing = lineSpacing,
        textPadding = textPadding,
        wrap = wrap,
        content = content,
        verticalAlign = verticalAlign,
        horizontalAlign = horizontalAlign,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        textFill = textFill
    )

/**
 * Same field set as the text mapping: box size, text layout, stroke, fill and text fill, with no
 * corner radii.
 */
val EllipseMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        fontSize = fontSize,
        lineSpacing = lineSpacing,
        textPadding = textPadding,
        wrap = wrap,
        content = content,
        verticalAlign = verticalAlign,
        horizontalAlign = horizontalAlign,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        textFill = textFill
    )

/**
 * Calibration metadata maps exactly like a plain line: description, points and stroke styling
 * only.
 */
val CalibrationMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        points = points,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke
    )

/**
 * Text annotations copy width and height plus the text layout group. Corner radii are left at
 * their 0.sfpt defaults.
 */
val TextMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        fontSize = fontSize,
        lineSpacing = lineSpacing,
        textPadding = textPadding,
        wrap = wrap,
        content = content,
        verticalAlign = verticalAlign,
        horizontalAlign = horizontalAlign,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        textFill = textFill
    )

/**
 * X marks are sized by height and width only, with no points, fill or text.
 */
val XMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke
    )

/**
 * Line and pen mappings produce the same field set; only the source type differs.
 */
val LineMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        points = points,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke
    )

/**
 * Freehand pen strokes are stored as their point list with stroke styling, like a line.
 */
val PenMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        points = points,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke
    )

/**
 * The callout box size goes into boxHeight and boxWidth, and its position into boxOrigin. Height
 * and width are not passed, so they stay at 0f. arrowEnd and connectorLength describe the pointer
 * from the box. connectorPosition is an enum on the source but a String in MetaJson. It is encoded
 * with its serializer through PG_JSON, which yields a quoted JSON string such as "\"X\"".
 * removeSurrounding then strips both quotes to leave X. It changes nothing if the quotes are not
 * present on both ends.
 */
val BoxArrowTextMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        boxHeight = boxHeight,
        boxWidth = boxWidth,
        boxOrigin = boxOrigin,
        arrowEnd = arrowEnd,
        markerSize = markerSize,
        connectorLength = connectorLength,
        // Serialized enum value without the surrounding JSON quotes
        connectorPosition = PG_JSON.encodeToString(
            serializer<BoxArrowTextMeta.Companion.ConnectorPosition>(),
            connectorPosition
        ).removeSurrounding("\""),
        fontSize = fontSize,
        lineSpacing = lineSpacing,
        textPadding = textPadding,
        wrap = wrap,
        content = content,
        verticalAlign = verticalAlign,
        horizontalAlign = horizontalAlign,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        textFill = textFill
    )

/**
 * Unlike the straight line measure, this writes transformedPoints, not a points property, into the
 * points field. fontSize and textFill are included for the measurement label.
 */
val FreeFormLineMeasureMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fontSize = fontSize,
        textFill = textFill,
        points = transformedPoints
    )

/**
 * Same as the free-form line measure, plus fill for the enclosed area; points again come from
 * transformedPoints.
 */
val FreeFormAreaMeasureMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        fontSize = fontSize,
        textFill = textFill,
        points = transformedPoints
    )

/**
 * Rectangle measures keep size, corner radii, fill and the label's fontSize and textFill. They
 * omit the rest of the text layout group that RectMeta carries, such as content, wrap and
 * alignment.
 */
val RectMeasureMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        rx = rx,
        ry = ry,
        fontSize = fontSize,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        textFill = textFill
    )

/**
 * Straight line measures pass points as stored, together with stroke styling and label font and
 * fill.
 */
val LineMeasureMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fontSize = fontSize,
        textFill = textFill,
        points = points
    )

/**
 * Adds isClosed to the line measure field set; there is no fill, unlike the polygon measure.
 */
val PolylineMeasureMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fontSize = fontSize,
        textFill = textFill,
        isClosed = isClosed,
        points = points
    )

/**
 * Declared internal, so this converter is callable only within its module, unlike the other public
 * getters. Its fields match the polyline measure plus fill.
 */
internal val PolygonMeasureMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        fontSize = fontSize,
        textFill = textFill,
        isClosed = isClosed,
        points = points
    )

/**
 * Stamps hold their stroke inside strokeParams, but MetaJson requires top-level strokeWidth and
 * stroke. Both are pulled from strokeParams, with the colour converted through
 * toAnnotationColorJson. strokeParams is also stored whole, so the stroke appears twice in the
 * output. No description or stroke line settings are passed, and strokeDashArray takes its
 * default. This is the only converter that sets templateUid and the nested elements list.
 */
val StampMeta.jsonValue: MetaJson
    get() = MetaJson(
        height = height,
        width = width,
        rx = rx,
        ry = ry,
        strokeWidth = strokeParams.strokeWidth,
        stroke = strokeParams.stroke.toAnnotationColorJson(),
        fill = fill,
        strokeParams = strokeParams,
        templateUid = templateUid,
        elements = elements
    )

/**
 * Photo stamps map only size, stroke styling and fill. They carry no image bytes or content type,
 * unlike ImageMeta.
 */
val PhotoStampMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill
    )

/**
 * Images keep both the displayed size (height and width) and naturalHeight and naturalWidth. The
 * image bytes are passed as a String together with their content type. No fill is set.
 */
val ImageMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        naturalHeight = naturalHeight,
        naturalWidth = naturalWidth,
        imageBytes = imageBytes,
        contentType = contentType
    )

/**
 * The source rx and ry may be null. They are coalesced to 0.sfpt so that a missing radius
 * serializes as zero, the same as MetaJson's default. Passing the null through would store null
 * instead. shape is set only by this converter, and the full text layout group is carried over as
 * well.
 */
val IssueStampMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        height = height,
        width = width,
        rx = rx ?: 0.sfpt,
        ry = ry ?: 0.sfpt,
        shape = shape,
        fontSize = fontSize,
        lineSpacing = lineSpacing,
        textPadding = textPadding,
        wrap = wrap,
        content = content,
        verticalAlign = verticalAlign,
        horizontalAlign = horizontalAlign,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        fill = fill,
        textFill = textFill
    )

/**
 * Review stamps pass no height or width, so both are left at 0f. Their size is described instead
 * by naturalWidth, naturalHeight and scale. The review details, notes and logo fields are set only
 * here. The logo image bytes travel as a String with their own content type and size.
 */
val ReviewStampMeta.jsonValue: MetaJson
    get() = MetaJson(
        description = description,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,

        naturalWidth = naturalWidth,
        naturalHeight = naturalHeight,
        scale = scale,

        companyName = companyName,
        reviewText = reviewText,
        reviewTextFill = reviewTextFill,
        reviewedBy = reviewedBy,
        reviewedOn = reviewedOn,
        notes = notes,
        notesHeight = notesHeight,
        logoImageBytes = logoImageBytes,
        logoContentType = logoContentType,
        logoHeight = logoHeight,
        logoWidth = logoWidth,
        textFill = textFill
    )
