/*
 * Builds drawing elements for text boxes, measurement labels, cloud outlines and arrows, turning
 * sizes given in surface points into drawing units through SurfaceContext.pointsToUnit. Text boxes
 * combine a background shape with an optional text element that makeText insets by half the stroke
 * width and by the text padding. Measurement labels follow one of two paths chosen by a feature
 * flag: a box sized from fixed per-character estimates, or a bordered box sized by the global
 * text-bounds callback, which falls back to the estimates if measuring throws. The arrow helpers
 * share getArrowDirection and getArrowHeadStart, so the shortened line end and the marker shape
 * are worked out from the same head base.
 */
package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.fallbackTransparent
import com.ixlebex.av2foundation.helpers.insetRect
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.settings.FeatureFlag

/**
 * Places the background rect at origin by translation, so its top-left corner is at origin; the
 * text element, if any, is laid out in the same width and height.
 */
fun makeTextBox(width: Float, height: Float, fill: Color, rx: SurfacePoints, ry: SurfacePoints, origin: Vector, textParams: TextParams, strokeParams: StrokeParams, surfaceContext: SurfaceContext, pgbsTextKey: String? = null): List<PgbsElement> {
    val transforms = Matrix.translate(origin.x, origin.y)

    val elements = mutableListOf<PgbsElement>(
            PgbsRect(width, height, rx, ry, fill, strokeParams, transforms)
    )

    // No text element is added when the text content is blank;
    // the background rect is still drawn.
    makeText(surfaceContext, strokeParams, origin, width, height, textParams, pgbsTextKey)?.let {
        elements.add(it)
    }

    // Reversing puts the text element ahead of the rect, giving [text, rect], or just [rect] when
    // makeText returns null.
    return elements.toList().reversed()
}

fun makeMeasurementTextBox(content: String?, midPoint: Vector, measurementMarkupStrokeParams: StrokeParams, surfaceContext: SurfaceContext, origin: Vector? = null, fontSize: SurfacePoints? = null, textFill: Color? = null): List<PgbsElement> {
    // Only the flagged path uses origin, fontSize and textFill; the path below sizes the box from
    // fixed estimates alone.
    if(global.featureFlagSettings.checkFlag(FeatureFlag.NEW_MEASUREMENT_TOOL_UI)) {
        return makeBorderedMeasurementTextBox(content, midPoint, measurementMarkupStrokeParams, surfaceContext, origin, fontSize, textFill)
    }

    // don't care about stroke width here, use the stroke from the element
    val estimatedCharacterHeight = getEstimatedCharacterHeight(surfaceContext)
    val estimatedTextWidth = getEstimatedTextWidth(content, surfaceContext)
    // Centers the estimated box on midPoint, so the box's left edge is half its width to the left
    // of midPoint. For example, the 7-character content "12.5 ft" is estimated at 7 × 15 = 105
    // points wide and 20 points high before conversion.
    val newMidPoint = Vector(midPoint.x - estimatedTextWidth / 2f, midPoint.y - estimatedCharacterHeight / 2f)
    val measurementTextOrigin = Vector(newMidPoint.x, newMidPoint.y)
    // A zero-width stroke makes makeText's half-stroke inset zero, so only the text padding
    // shrinks the text area.
    val textStrokeParams = StrokeParams(
            stroke = transparent(),
            strokeWidth = 0.sfpt
    )
    return makeTextBox(
            estimatedTextWidth,
            estimatedCharacterHeight,
            TextParams.measurementsTextBackgroundColor,
            TextParams.measurementsTextBorderRadius,
            TextParams.measurementsTextBorderRadius,
            measurementTextOrigin,
            TextParams.defaultMeasurementTextParams(content, measurementMarkupStrokeParams.stroke),
            textStrokeParams,
            surfaceContext,
            "measurement-content")
}

fun makeBorderedMeasurementTextBox(content: String?, midPoint: Vector, strokeParams: StrokeParams, surfaceContext: SurfaceContext, origin: Vector? = null, fontSize: SurfacePoints? = null, textFill: Color? = null): List<PgbsElement> {
    // A stroke with zero alpha counts as no usable color. The text color is then chosen in this
    // order: textFill, then the stroke if it is visible, then fallbackTransparent().
    val isStrokeTheColorNotFallback = strokeParams.stroke.a != 0f
    val textColor = textFill ?: if (isStrokeTheColorNotFallback) strokeParams.stroke else fallbackTransparent()
    val measurementTextMarkup = TextParams.defaultMeasurementTextParams(content, textColor, fontSize ?: TextParams.defaultFontSize)

    // Measuring depends on the global text-bounds callback. If it throws any Exception, the stack
    // trace is printed and the character estimates are used, so a label is still produced.
    val measurements = try {
        getTextBoxMeasurement(
                content, strokeParams.stroke,
                surfaceContext,
                fontSize)
    } catch (e: Exception) {
        e.printStackTrace()
        Pair(getEstimatedTextWidth(content, surfaceContext), getEstimatedCharacterHeight(surfaceContext))
    }
    val (textWidth, textHeight) = measurements
    // A given origin is used as the top-left corner as it is; otherwise the box is centered on
    // midPoint.
    val backgroundOriginPoint = origin ?: Vector(midPoint.x - textWidth / 2, midPoint.y - textHeight / 2)

    // The border uses the text color at a fixed 1-point width.
    val noStrokeParams = StrokeParams(textColor, 1.sfpt)
    // Use directly given fontSize or fallback TextParams.defaultFontSize
    val fontSizeScale = (fontSize?.toFloat() ?: TextParams.defaultFontSize.toFloat()) / TextParams.defaultFontSize.toFloat()
    val outCornerSize: Float = surfaceContext.pointsToUnit(TextParams.newMeasurementTextBorderRadius * fontSizeScale)
    // Unlike makeTextBox's rect, this geometry is translated to the box center, which is the
    // top-left origin plus half the width and height.
    val elements = Stencil.roundedRectGeometry(
            width = textWidth,
            height = textHeight,
            fill = white().copy(a = 0.75f),
            radius = outCornerSize,
            strokeParams = noStrokeParams,
            transform = Matrix.translate(backgroundOriginPoint.x + textWidth / 2, backgroundOriginPoint.y + textHeight / 2)
    ).toMutableList<PgbsElement>()

    // The inset uses the caller's strokeParams, not the 1-point border params, so a wide caller
    // stroke shrinks the text area even though the border is thin.
    makeText(surfaceContext, strokeParams, backgroundOriginPoint, textWidth, textHeight, measurementTextMarkup, "measurement-content")?.let {
        elements.add(it)
    }

    return elements.reversed()
}

/**
 * A thin wrapper on PgbsText construction with insets
 *
 */
fun makeText(surfaceContext: SurfaceContext, strokeParams: StrokeParams, origin: Vector, width: Float, height: Float, textParams: TextParams, pgbsTextKey: String?): PgbsText? {
    val text = textParams.content
    // Blank or null content produces no element, and callers skip adding it.
    if (text.isNullOrBlank()) return null

    // For example, a 4-point stroke insets each side by 2 points, converted to units, before the
    // padding inset is applied.
    val strokeOffset = surfaceContext.pointsToUnit(strokeParams.strokeWidth / 2)

    // First pop the rect inward by half the stroke width bc that's how stroke draws
    var insetRect = insetRect(
            origin.x,
            origin.y,
            width,
            height,
            strokeOffset
    )

    // Then do the text padding inset
    insetRect = textParams.textPadding?.let { padding ->
        insetRect(
                insetRect.x,
                insetRect.y,
                insetRect.width,
                insetRect.height,
                padding.map { surfaceContext.pointsToUnit(it) }
        )
    } ?: insetRect

    val effectiveWidth = insetRect.width
    val effectiveHeight = insetRect.height

    // The element receives a copy of textParams rather than the caller's instance.
    return PgbsText(
            effectiveWidth,
            effectiveHeight,
            textParams.copy(),
            transform = Matrix.translate(insetRect.x, insetRect.y),
            key = pgbsTextKey
    )
}

/**
 * Returns text box measurement (width, height)
 */
fun getTextBoxMeasurement(
        content: String?, stroke: Color,
        surfaceContext: SurfaceContext,
        fontSize: SurfacePoints? = null,
        horizontalPadding: SurfacePoints = TextParams.measurementTextHorizontalPadding * ((fontSize?.toFloat() ?: TextParams.defaultFontSize.toFloat()) / TextParams.defaultFontSize.toFloat()),
        verticalPadding: SurfacePoints = TextParams.measurementTextVerticalPadding * ((fontSize?.toFloat() ?: TextParams.defaultFontSize.toFloat()) / TextParams.defaultFontSize.toFloat())
): Pair<Float, Float> {
    // Asks the global text-bounds callback for the unpadded span of the label text, in points. The
    // 1×1 size and identity transform are placeholders needed only to build the PgbsText.
    val params = TextParams.defaultMeasurementTextParams(content, stroke, fontSize ?: TextParams.defaultFontSize)
    val pgbsText = PgbsText(1.0f, 1.0f, params, transform = Matrix.identity())
    val textSpan = global.state.textBoundsCallbackFn.invoke(pgbsText).span
    // Padding is added on both sides before conversion. By default it scales with the font size: a
    // fontSize twice the default doubles both paddings.
    val textWidth = surfaceContext.pointsToUnit(textSpan.x.sfpt + horizontalPadding * 2)
    val textHeight = surfaceContext.pointsToUnit(textSpan.y.sfpt + verticalPadding * 2)

    return Pair(textWidth, textHeight)
}

/**
 * Returns an SVG-style path string that starts at 0,0 and traces the corners (width,0),
 * (width,height), (0,height) and back to the start. Each side is split into steps of arcSize, each
 * drawn as one quadratic "Q" curve.
 */
fun makeCloudPath(width: Float, height: Float, arcSize: Float): String {
    // Approximate a cloud with a series of quadCurves along each side of the rectangle.

    var lastEnd = Vector(0f, 0f)
    val cloudPathArr = mutableListOf("M0 0")
    val corners = arrayOf(
            Vector(width, 0f),
            Vector(width, height),
            Vector(0f, height),
            Vector(0f, 0f)
    )
    // When exactly one of width or height is negative, the traversal is mirrored, so the
    // perpendicular is flipped to keep the bumps bulging to the same side relative to the shape.
    val sweep = if ((width < 0) xor (height < 0)) { "right" } else { "left" }
    for (i in corners.indices) {
        val nextEnd = corners[i]
        val length = nextEnd.subtract(lastEnd).magnitude()
        // A zero-length side, which happens when width or height is 0, adds no curves.
        if (length == 0f) { continue }

        val unitVec = nextEnd.subtract(lastEnd).unit()
        val start = unitVec.scale(arcSize)
        val control = unitVec.scale(arcSize / 2f)

        val leftPerpendicular = if (sweep == "left") { unitVec.rotate270().scale(arcSize) } else { unitVec.rotate90().scale(arcSize) }

        var offset = 0f

        // Each pass advances offset by arcSize, so arcSize must be greater than zero for the loop
        // to end. For a side of length 10 with arcSize 4, curves end at 4, at 8, and at 10 for the
        // shorter last step.
        while (offset < length) {
            val previousOffset = offset
            offset += arcSize

            val offsetStart: Vector
            val offsetControl: Vector

            // The shorter last step ends exactly at the corner. Its control point sits at that
            // step's midpoint with half the bulge. In the example above, it ends at 10 with its
            // control point at 9.
            if (offset > length) {
                val remainder = length - previousOffset
                offsetStart = lastEnd.add(unitVec.scale(remainder))
                offsetControl = offsetStart.subtract(unitVec.scale(remainder / 2)).add(leftPerpendicular.scale(0.5f))
            } else {
                offsetStart = lastEnd.add(start)
                // On a full step, the control point is the step's midpoint pushed sideways by
                // arcSize.
                offsetControl = offsetStart.subtract(control).add(leftPerpendicular)
            }

            cloudPathArr.add("Q ${offsetControl.x} ${offsetControl.y} ${offsetStart.x} ${offsetStart.y}")

            lastEnd = offsetStart
        }

        // Snapping to the exact corner keeps rounding drift from carrying over to the next side.
        lastEnd = nextEnd
    }

    return cloudPathArr.joinToString(" ")
}


/**
 * Returns the line first and the marker second; the line stops inside the marker instead of
 * running to the tip.
 */
fun makeArrow(source: Vector, destination: Vector, markerType: String, markerSize: SurfacePoints, strokeParams: StrokeParams, surfaceContext: SurfaceContext): List<PgbsElement> {
    return listOf(
            makeArrowLine(source, destination, markerType, markerSize, strokeParams, surfaceContext),
            makeArrowMarker(source, destination, markerType, markerSize, strokeParams, surfaceContext)
    )
}

fun makeArrowMarker(source: Vector, destination: Vector, markerType: String, markerSize: SurfacePoints, strokeParams: StrokeParams, surfaceContext: SurfaceContext): PgbsElement {

    val pointMatrix = Matrix.identity()

    // The marker size includes the stroke width, so thicker lines get proportionally larger
    // markers.
    val arrowMarkerSize = surfaceContext.pointsToUnit(markerSize + strokeParams.strokeWidth)
    val direction = getArrowDirection(source, destination)
    val arrowHeadStart = getArrowHeadStart(destination, direction, arrowMarkerSize)
    val markerHalfWidth = arrowMarkerSize / 2f

    // A circle marker is centered on destination, with a diameter equal to the marker size. It is
    // filled with the stroke color and has no outline.
    if (markerType == "circle") {
        val ellipseParams = strokeParams.copy(strokeWidth = 0.sfpt)
        return PgbsEllipse(
                arrowMarkerSize,
                arrowMarkerSize,
                strokeParams.stroke,
                ellipseParams,
                Matrix.translate(destination.x - markerHalfWidth, destination.y - markerHalfWidth)
        )
    }

    // The two base corners lie half the marker size to either side of the head base, which sits
    // one marker size back from destination.
    val head = listOf(
            arrowHeadStart.add(direction.rotate90().scale(markerHalfWidth)),
            arrowHeadStart.add(direction.rotate270().scale(markerHalfWidth))
    )
    // "square" closes four corners that reach forward to destination's level. Any other type draws
    // a triangle whose tip is exactly at destination. Polygon points are absolute, so the matrix
    // stays identity.
    val points = if (markerType == "square") {

        head + listOf(
                head[1].add(direction.scale(arrowMarkerSize)),
                head[0].add(direction.scale(arrowMarkerSize)),
                head[0]
        )
    } else {
        head + listOf(
                arrowHeadStart.add(direction.scale(arrowMarkerSize)),
                head[0]
        )
    }

    return PgbsPolygon(
            points,
            strokeParams.stroke,
            strokeParams.copy(strokeWidth = 0.sfpt),
            pointMatrix
    )
}

private fun makeArrowLine(source: Vector, destination: Vector, markerType: String, markerSize: SurfacePoints, strokeParams: StrokeParams, surfaceContext: SurfaceContext): PgbsLine {
    val lineLength = getArrowLineEnd(source, destination, markerType, markerSize, strokeParams, surfaceContext)

    return PgbsLine(
            x1 = source.x,
            y1 = source.y,
            x2 = lineLength.x,
            y2 = lineLength.y,
            strokeParams = strokeParams,
            transform = Matrix.identity()
    )
}

// This allows us to have the line connect when we've got a stroke width
fun getArrowLineEnd(source: Vector, destination: Vector, markerType: String, markerSize: SurfacePoints, strokeParams: StrokeParams, surfaceContext: SurfaceContext): Vector {
    val markerWidth = surfaceContext.pointsToUnit(markerSize + strokeParams.strokeWidth)
    val direction = getArrowDirection(source, destination)
    val arrowHeadStart = getArrowHeadStart(destination, direction, markerWidth)

    // For example, with a marker width of 10 and an arrow pointing toward x = 100 along the
    // x-axis, the head base is at 90. An "arrow" line then ends at 91, and any other type ends at
    // 95, the middle of the marker.
    return arrowHeadStart.add(direction.scale(markerWidth * if (markerType == "arrow") 0.1f else 0.5f))
}

// Unit Vector
private fun getArrowDirection(source: Vector, destination: Vector) = destination.subtract(source).unit()

/**
 * Steps back from destination along the unit direction by the marker width.
 */
private fun getArrowHeadStart(destination: Vector, direction: Vector, arrowMarkerWidth: Float) = destination.subtract(direction.scale(arrowMarkerWidth))

fun getEstimatedCharacterHeight(surfaceContext: SurfaceContext): Float {
    return surfaceContext.pointsToUnit(ESTIMATED_CHARACTER_HEIGHT)
}
private val ESTIMATED_CHARACTER_HEIGHT = 20.sfpt

fun getEstimatedTextWidth(content: String?, surfaceContext: SurfaceContext): Float {
    // Null or empty content is treated as 5 characters, so an empty label still gets a box. For
    // example, that gives 5 × 15 = 75 points before conversion.
    val numCharacters = if (content.isNullOrEmpty()) 5 else content.length
    return surfaceContext.pointsToUnit(ESTIMATED_CHARACTER_WIDTH) * numCharacters
}
private val ESTIMATED_CHARACTER_WIDTH = 15.sfpt
