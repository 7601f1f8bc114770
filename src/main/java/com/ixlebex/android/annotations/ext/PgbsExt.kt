/*
 * Extension helpers that connect the platform-neutral annotation model to Android. They map
 * annotation types and tool icons to string and drawable resource ids, convert the foundation's
 * affine matrix to an android.graphics.Matrix, and read or edit an annotation's colours through
 * applyEdit with a MetaEdit. The mapPgbsElement family turns foundation elements into Android
 * element types. Image bytes and SVG path data are decoded once, at mapping time. getFill then
 * reads colours from those mapped types.
 */
package com.ixlebex.android.annotations.ext

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64

import com.ixlebex.android.annotations.PgbsImageElement
import com.ixlebex.android.annotations.PgbsPathElement
import com.ixlebex.android.annotations.PgbsPolygonElement
import com.ixlebex.android.annotations.PgbsTextElement
import com.ixlebex.android.annotations.R
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsImage
import com.ixlebex.av2foundation.annotations.PgbsPath
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.handles.Handle
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.svg.parsePath
import com.ixlebex.av2foundation.tools.IconType

/**
 * Maps each annotation type to a pair of string resource and drawable resource, used for a label
 * and an icon. The when is an expression over the enum, so it must stay exhaustive: a new PgbsType
 * constant fails compilation until it gets a branch. Types listed in the last branch share the
 * unknown label and the rectangle icon.
 */
val PgbsType.textAndIconPair
    get() = when (this) {
        PgbsType.ARROW -> R.string.arrow to R.drawable.ic_shape_arrow
        PgbsType.BOX_ARROW_TEXT -> R.string.callout to R.drawable.ic_shape_callout
        PgbsType.CLOUD -> R.string.cloud to R.drawable.ic_shape_cloud
        PgbsType.ELLIPSE -> R.string.ellipse to R.drawable.ic_shape_circle
        PgbsType.FREEFORM_AREA_MEASURE -> R.string.freeform_area_measure to R.drawable.ic_shape_freeform_area
        PgbsType.FREEFORM_LINE_MEASURE -> R.string.freeform_line_measure to R.drawable.ic_shape_line_loose
        PgbsType.LINE -> R.string.line to R.drawable.ic_shape_line
        PgbsType.LINE_MEASURE -> R.string.line_measure to R.drawable.ic_ruler
        // Photo stamps and plain images share the camera icon but keep separate labels.
        PgbsType.PHOTO_STAMP -> R.string.photo_stamp to R.drawable.ic_camera
        PgbsType.IMAGE -> R.string.image to R.drawable.ic_camera
        PgbsType.RECT -> R.string.rect to R.drawable.ic_shape_rectangle
        PgbsType.RECT_MEASURE -> R.string.rect_measure to R.drawable.ic_shape_rectangle_area
        PgbsType.POLYGON -> R.string.polygon to R.drawable.ic_shape_polygon
        PgbsType.POLYGON_AREA_MEASURE -> R.string.polygon_area_measure to R.drawable.ic_shape_polygon_area
        PgbsType.POLYLINE -> R.string.polyline to R.drawable.ic_shape_polyline
        PgbsType.X -> R.string.x to R.drawable.ic_shape_x
        PgbsType.TEXT -> R.string.text to R.drawable.ic_text
        PgbsType.HIGHLIGHTER -> R.string.highlighter to R.drawable.ic_highlighter
        PgbsType.PEN -> R.string.pen to R.drawable.ic_pen
        PgbsType.ISSUE_STAMP -> R.string.issue_stamp to R.drawable.ic_checkmark_circle
        PgbsType.POLYLINE_MEASURE -> R.string.rect to R.drawable.ic_shape_rectangle
        PgbsType.UNKNOWN,
        PgbsType.CALIBRATION,
        PgbsType.PIN,
        PgbsType.REVIEW_STAMP,
        PgbsType.STAMP,
        PgbsType.SVG,
        -> R.string.unknown_annotation to R.drawable.ic_shape_rectangle
    }

fun com.ixlebex.av2foundation.geometry.Matrix.toMatrix() =
    Matrix().apply {
        // setValues takes the 3x3 matrix row by row. The first row is a, c, e and the second is b,
        // d, f, giving x' = a*x + c*y + e and y' = b*x + d*y + f. For example, a = d = 2, e = 10,
        // f = 5 maps (1, 1) to (12, 7). The last row 0, 0, 1 keeps the transform affine, with no
        // perspective.
        setValues(floatArrayOf(a, c, e, b, d, f, 0f, 0f, 1f))
    }


/**
 * Returns the drawable resource for a tool icon, or 0 for the icon types that have no drawable
 * here. 0 is never a valid Android resource id, so callers must check for it before loading. The
 * when is exhaustive over IconType, so a new constant needs a branch.
 */
fun IconType.toResource() = when (this) {
    IconType.CAMERA -> R.drawable.ic_camera
    IconType.CHECKMARK_CIRCLE -> R.drawable.ic_checkmark_circle
    IconType.HIGHLIGHTER -> R.drawable.ic_highlighter
    IconType.PEN -> R.drawable.ic_pen
    IconType.RULER -> R.drawable.ic_ruler
    IconType.RULER_SLIDE -> R.drawable.ic_ruler_slide
    IconType.SHAPE_ARROW -> R.drawable.ic_shape_arrow
    IconType.SHAPE_CALLOUT -> R.drawable.ic_shape_callout
    IconType.SHAPE_CIRCLE -> R.drawable.ic_shape_circle
    IconType.SHAPE_CLOUD -> R.drawable.ic_shape_cloud
    IconType.SHAPE_FREEFORM_AREA -> R.drawable.ic_shape_freeform_area
    IconType.SHAPE_LINE -> R.drawable.ic_shape_line
    IconType.SHAPE_LINE_LOOSE -> R.drawable.ic_shape_line_loose
    IconType.SHAPE_LINE_MEASURE -> R.drawable.ic_distance
    IconType.SHAPE_MULTIPLE -> R.drawable.ic_shape_multiple
    IconType.SHAPE_POLYGON -> R.drawable.ic_shape_polygon
    IconType.SHAPE_POLYGON_AREA -> R.drawable.ic_shape_polygon_area
    IconType.SHAPE_POLYLINE -> R.drawable.ic_shape_polyline
    IconType.SHAPE_RECTANGLE -> R.drawable.ic_shape_rectangle
    IconType.SHAPE_RECTANGLE_AREA -> R.drawable.ic_shape_rectangle_area
    IconType.SHAPE_X -> R.drawable.ic_shape_x
    IconType.TEXT -> R.drawable.ic_text
    IconType.CHART_LINE -> R.drawable.ic_chart_line
    IconType.FAN -> R.drawable.ic_fan
    IconType.CURSOR_BY_PLATFORM -> R.drawable.ic_markup_multiselect
    IconType.FREEFORM_SELECTION -> R.drawable.ic_cursor_hand
    IconType.RECTANGULAR_SELECTION -> R.drawable.ic_outline_cursor
    IconType.NONE,
    IconType.STAMP,
    IconType.CURSOR_POINTER,
    IconType.CURSOR_HAND,
    -> 0
}

/**
 * Returns the string resource used as the accessibility content description for a tool icon. It
 * has the same 0 fallback, for the same four types, as toResource.
 */
fun IconType.contentDescriptionRes() = when (this) {
    IconType.CAMERA -> R.string.photo_stamp
    IconType.CHECKMARK_CIRCLE -> R.string.issue_stamp
    IconType.HIGHLIGHTER -> R.string.highlighter
    IconType.PEN -> R.string.pen
    IconType.CURSOR_BY_PLATFORM -> R.string.single_select
    IconType.RULER -> R.string.line_measure
    IconType.RULER_SLIDE -> R.string.calibration
    IconType.SHAPE_ARROW -> R.string.arrow
    IconType.SHAPE_CALLOUT -> R.string.callout
    IconType.SHAPE_CIRCLE -> R.string.ellipse
    IconType.SHAPE_CLOUD -> R.string.cloud
    IconType.SHAPE_FREEFORM_AREA -> R.string.freeform_area_measure
    IconType.SHAPE_LINE_LOOSE -> R.string.freeform_measure
    IconType.SHAPE_LINE -> R.string.line
    IconType.SHAPE_LINE_MEASURE -> R.string.line_measure
    IconType.SHAPE_MULTIPLE -> R.string.shapes_content_desc
    IconType.SHAPE_POLYGON -> R.string.polygon
    IconType.SHAPE_POLYGON_AREA -> R.string.polygon_area_measure
    IconType.SHAPE_POLYLINE -> R.string.polyline
    IconType.SHAPE_RECTANGLE -> R.string.rect
    IconType.SHAPE_RECTANGLE_AREA -> R.string.rect_measure
    IconType.SHAPE_X -> R.string.x
    IconType.TEXT -> R.string.text
    IconType.CHART_LINE -> R.string.progress_tracking
    IconType.FAN -> R.string.assets
    IconType.FREEFORM_SELECTION -> R.string.freeform_select
    IconType.RECTANGULAR_SELECTION -> R.string.rect_select
    IconType.NONE,
    IconType.STAMP,
    IconType.CURSOR_POINTER,
    IconType.CURSOR_HAND,
    -> 0
}

/**
 * Compares only the sets of uids, so order and duplicates are ignored, and edits to an annotation
 * that keeps its uid are not detected. For example, uids [A, B, A] against [B, A] give false, and
 * [A] against [A, C] give true.
 */
fun Collection<PgbsAnnotation>.isDifferent(otherAnnotations: Collection<PgbsAnnotation>) =
    this.map { it.uid }.toSet() != otherAnnotations.map { it.uid }.toSet()

/**
 * Falls back to the published variant of the transparent colour, so callers get a non-null Color
 * even when no border colour is set.
 */
val PgbsAnnotation.nonNullBorderColor
    get() = borderColor ?: AnnotationColors.transparent.publishedColor

val PgbsAnnotation.nonNullFillColor
    get() = fillColor ?: AnnotationColors.transparent.publishedColor

/**
 * Takes the fill of the first text element's text parameters. It uses the default text fill when
 * there is no text element or the first one has no textParams.
 */
val PgbsAnnotation.textColor: Color
    get() = elements
        .filterIsInstance<PgbsText>()
        .firstOrNull()
        ?.textParams?.fill
        ?: TextParams.defaultFillColor

/**
 * The annotation's isPublished flag is passed to AnnotationColor.color, so the colour written
 * depends on the annotation's published state.
 */
fun PgbsAnnotation.updateBorderColor(border: AnnotationColor) =
    applyEdit(MetaEdit.BorderColor(border.color(isPublished)))

fun PgbsAnnotation.updateFillColor(fill: AnnotationColor) =
    applyEdit(MetaEdit.FillColor(fill.color(isPublished)))

fun PgbsAnnotation.updateTextColor(fill: AnnotationColor) =
    applyEdit(MetaEdit.TextColor(fill.color(isPublished)))

/**
 * Returns the receiver unchanged when textFillColor is null. Otherwise only the alpha channel is
 * replaced by opacity, and the result is applied as a text colour edit.
 */
fun PgbsAnnotation.updateTextOpacity(opacity: Float): PgbsAnnotation {
    val colorToEdit = textFillColor ?: return this
    return colorToEdit
        .let { color -> color.copy(a = opacity) }
        .let { MetaEdit.TextColor(it) }
        ?.let { applyEdit(it) }
        ?: this

}

/**
 * Matches the Android element types for polygons, paths, images and text that mapPgbsElement
 * produces, plus foundation rects and ellipses. An image yields black carrying only the image's
 * alpha, so its fill conveys opacity alone. A text element yields its stroke colour, and any other
 * element yields null.
 */
fun PgbsAnnotation.Companion.getFill(element: PgbsElement) = when (element) {
    is PgbsRect -> element.fill
    is PgbsEllipse -> element.fill
    is PgbsPolygonElement -> element.fill
    is PgbsPathElement -> element.fill
    is PgbsImageElement -> Color(0 ,0, 0, element.alpha)
    is PgbsTextElement -> element.strokeParams.stroke
    else -> null
}

/**
 * Converts images, polygons, paths and text into their Android element types. Anything else,
 * including rects and ellipses, is returned unchanged.
 */
fun PgbsAnnotation.Companion.mapPgbsElement(orig: PgbsElement): PgbsElement = when (orig) {
    is PgbsImage -> mapImagePoints(orig)
    is PgbsPolygon -> mapPolygon(orig)
    is PgbsPath -> mapPathPoints(orig)
    is PgbsText -> PgbsTextElement(
        orig.width,
        orig.height,
        orig.textParams,
        orig.strokeParams,
        orig.transform,
    )
    else -> orig
}

fun PgbsAnnotation.Companion.mapImagePoints(element: PgbsImage): PgbsImageElement = with(element) {
    // Android's Base64.decode throws IllegalArgumentException on malformed input.
    // BitmapFactory.decodeByteArray below returns null when the bytes are not a decodable image.
    // The original base64 string is still passed on alongside the bitmap.
    val bytes = Base64.decode(imageBytes, Base64.DEFAULT)
    return PgbsImageElement(
        width, height,
        imageBytes, contentType, alpha, strokeParams, transform,
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size),
    )
}

fun PgbsAnnotation.Companion.mapPolygon(element: PgbsPolygon): PgbsPolygonElement =
    with(element) {
        // Carries over the points, fill, stroke parameters and transform.
        PgbsPolygonElement(points, fill, strokeParams, transform)
    }


/**
 * Parses the element's path data string d with parsePath, builds the path from it, and keeps the
 * source element alongside the result.
 */
fun PgbsAnnotation.Companion.mapPathPoints(element: PgbsPath): PgbsPathElement =
    PgbsPathElement(
        element,
        PgbsPathElement.generatePath(parsePath(element.d)),
    )

/**
 * Negates isEmpty.
 */
fun AnnotationSet.isNotEmpty() = !isEmpty()

/**
 * A constant 12f, returned on every read.
 */
val Handle.Companion.HANDLE_SIZE :Float get() = 12f
