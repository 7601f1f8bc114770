/*
 * Turns markup parameters into flat lists of PgbsElement primitives (lines, polylines, polygons,
 * ellipses, rects, text and images) for plain shapes, measurement markups, stamps, pins, images
 * and box-arrow callouts. Every builder is a function on the companion object and holds no mutable
 * state of its own, though a few read global feature flags or the installed text bounds callback.
 * Sizes move between surface points, surface units and screen points through SurfaceContext and
 * ScreenContext. The measurement builders first normalize stroke width with
 * measurementMarkupStrokeParam. Most builders list labels or content ahead of the shape they
 * annotate, and several point-based builders throw unless given exactly two points.
 */
package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.VALID_IMAGE_CONTENT_TYPES
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.min
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.annotations.FontStyle
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.JuniorMeta
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsImage
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PhotoStampMeta
import com.ixlebex.av2foundation.annotations.StampShape
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextJuniorMeta
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.annotations.VerticalAlignment
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.generateArcPoints
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.StencilHelper
import com.ixlebex.av2foundation.helpers.autodeskBlue500
import com.ixlebex.av2foundation.helpers.fallbackTransparent
import com.ixlebex.av2foundation.helpers.insetRect
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.state.managers.MarkupsManager
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

//these are a set of functions that return a markup's representation in pgbs elements.
abstract class Stencil {

    /**
     * Every builder and default below lives on the companion, so callers reach them as Stencil
     * members without an instance.
     */
    companion object {
        /**
         * Marker type used for the arrowhead and line end in boxArrowTextGeometry.
         */
        const val defaultMarkerType = "arrow"
        val defaultMarkerSize = 50.sfpt
        /**
         * Read through DefaultStampSizeProperty on every access rather than captured once, so each
         * builder that uses it reads the value at call time.
         */
        val defaultStampSize by DefaultStampSizeProperty()
        /**
         * A size in screen points; photoStampSize converts it to the surface and
         * photoStampGeometry uses it directly as the icon's target size.
         */
        val defaultPhotoStampSize = 36.scpt

        /**
         * Rotation steps per quarter-turn arc in roundedRectPoints; the outline holds 4 ×
         * resolution + 2 points, so 34 with this default.
         */
        const val defaultRoundedRectCurveResolution = 8
        val defaultStampFontSize = 16.sfpt
        /**
         * A plain number that the measurement builders wrap in ScreenPoints and convert to surface
         * units, so endpoint markers keep their screen size.
         */
        private val scaledMeasureXEndpointWidth = 16.sfpt
        /**
         * Endpoint marker length in surface units, used only when no ScreenContext is supplied.
         */
        private const val defaultMeasureXEndpointWidth = 0.02F
        val defaultMeasureTextSize = 28f.sfpt

        /**
         * Content is matched against this list exactly, and the first entry is the literal
         * code-point text rather than the glyph.
         */
        internal val unicodeCheckmarkValues = listOf("U+2713", "✔", "✓")
        /**
         * Null gives false, as does any string that is not exactly one of the list entries, for
         * example one with surrounding spaces.
         */
        fun String?.isUnicodeCheckmark(): Boolean = this != null && unicodeCheckmarkValues.contains(this)

        /**
         * Needs exactly two points: source and destination go to makeArrow as new Vectors built
         * from their coordinates, and any other count throws.
         */
        fun arrowGeometry(points: List<Vector>,
                                  markerType: String,
                                  markerSize: SurfacePoints,
                                  strokeParams: StrokeParams,
                                      surfaceContext: SurfaceContext): List<PgbsElement> = if (points.size == 2) {
            makeArrow(
                    source = Vector(points[0].x, points[0].y),
                    destination = Vector(points[1].x, points[1].y),
                    markerType,
                    markerSize,
                    strokeParams,
                    surfaceContext,
            )
        } else {
            throw Exception("Points must be a 2-length list")
        }


        /**
         * Wraps exactly two points in one PgbsLine that carries the given transform and optional
         * key; any other point count throws.
         */
        fun lineGeometry(points: List<Vector>,
                          strokeParams: StrokeParams,
                          transform: Matrix = Matrix.identity()
                                                 ,
                         key: String? = null,
                         ): List<PgbsElement> {
            return if (points.size == 2) {
                listOf(
                        PgbsLine(
                                x1 = points[0].x,
                                y1 = points[0].y,
                                x2 = points[1].x,
                                y2 = points[1].y,
                                strokeParams,
                                transform,
                                key = key,
                        )
                )
            } else {
                throw Exception("Points must be a 2-length list")
            }
        }

        /**
         * The ellipse fills the width × height box whose top-left is the local origin. Non-blank
         * text goes into the largest-area axis-aligned rectangle that fits inside the ellipse's
         * inner edge.
         */
        fun ellipseGeometry(width: Float,
                             height: Float,
                                 fill: Color,
                                 textParams: TextParams,
                                 strokeParams: StrokeParams,
                                 surfaceContext: SurfaceContext,
                                 key: String? = null,

        ): List<PgbsElement> {
            val elements = mutableListOf<PgbsElement>()
            val ellipse = PgbsEllipse(
                    width = width,
                    height = height,
                    fill = fill,
                    strokeParams = strokeParams,
                    transform = Matrix.identity(),
                    key = key,
            )
            elements.add(ellipse)
            // Null, empty or whitespace-only content yields only the ellipse.
            if (!textParams.content.isNullOrBlank()) {
                // The stroke width arrives in points and is converted to surface units so it can
                // be subtracted from the unit-based width and height, keeping the text frame
                // inside the stroke.
                val strokeWidth = surfaceContext.pointsToUnit(strokeParams.strokeWidth)
                val innerWidth = width - strokeWidth
                val innerHeight = height - strokeWidth
                // The largest rectangle inside an ellipse has sides equal to the ellipse's axes
                // divided by √2; an inner width of 96 gives about 67.88.
                val inscribedWidth = innerWidth/sqrt(2f)
                val inscribedHeight = innerHeight/sqrt(2f)
                // x simplifies to (width − inscribedWidth)/2, which centers the frame: width 100,
                // stroke 4 and inscribed width 67.88 give x ≈ 16.06. The y term does the same
                // vertically.
                val insetRect = insetRect(
                    x = (innerWidth+strokeWidth-inscribedWidth)/2,
                    y = (strokeWidth+innerHeight-inscribedHeight)/2,
                    width = inscribedWidth,
                    height = inscribedHeight,
                    amount = 0f,
                )
                // Padding entries are converted from points to units. A null textPadding leaves
                // the inscribed rectangle as the text frame.
                val textPaddingInUnits = textParams.textPadding?.map { surfaceContext.pointsToUnit(it) }
                val innerRect = textPaddingInUnits?.run { insetRect(
                        x = insetRect.x,
                        y = insetRect.y,
                        width = insetRect.width,
                        height = insetRect.height,
                        amount = this,
                )} ?: insetRect
                // textPadding is cleared on the copied params because the frame already has it
                // applied. The key is "text", or the caller's key with "-text" appended.
                elements.add(PgbsText(
                        width = innerRect.width,
                        height = innerRect.height,
                        textParams = textParams.copy(textPadding = null),
                        transform = Matrix.translate(innerRect.x, innerRect.y),
                        key = if (key == null) "text" else "$key-text",
                ))
            }

            // Reversing puts the text ahead of the ellipse, the text-first order the other
            // builders here also return.
            return elements.toList().reversed()
        }

        /**
         * Forwards fill, icon and both contexts unchanged to makePinOverlay.
         */
        fun pinGeometry(
                fill: Color,
                pinIcon: PinIcon,
                screenContext: ScreenContext,
                surfaceContext: SurfaceContext
                       ) = makePinOverlay(fill, pinIcon, screenContext, surfaceContext)

        /**
         * Builds the rectangle and any text through makeTextBox with origin (0, 0), passing the
         * corner radii rx and ry through.
         */
        fun rectGeometry(width: Float,
                               height: Float,
                               rx: SurfacePoints,
                               ry: SurfacePoints,
                               fill: Color,
                              textParams: TextParams,
                               strokeParams: StrokeParams,
                               surfaceContext: SurfaceContext,
        ): List<PgbsElement> {
            return makeTextBox(
                    width,
                    height,
                    fill,
                    rx,
                    ry,
                    Vector(0f, 0f),
                    textParams,
                    strokeParams,
                    surfaceContext,
            )
        }

        /**
         * Returns a rounded-rectangle outline centered on the origin. One end is built from two
         * quarter arcs of curveResolution steps each, a copy of it is turned 180° for the other
         * end, and the whole outline is then rotated by rotation.
         */
        fun roundedRectPoints(width: Float,
                          height: Float,
                          radius: Float,
                          rotation: Float = 0f,
                          curveResolution: Int = defaultRoundedRectCurveResolution): List<Vector> {

            // g is half the height. x0 and y0 run from the center to the arc centers, so the
            // outline reaches x0 + radius = width/2 sideways.
            val g = height * 0.5f
            val x0 = width * 0.5f - radius
            // Clamped at zero. When the radius is above half the height, the two arcs at each end
            // meet with no straight side between them.
            val y0 = Math.max(0f, g - radius)
            val points = mutableListOf<Vector>()

            // One rotation step: with the default resolution of 8 it is π/16, so 8 steps sweep a
            // quarter turn.
            val angleStep = (PI * 0.5 / curveResolution).toFloat()
            // cos(π/2) is effectively 0, so the sweep starts at (0, radius), the top of a circle
            // of that radius around the origin.
            val start = Vector(
                cos((PI * 0.5).toFloat()) * radius,
                radius * sin((PI * 0.5).toFloat()),
            )

            val y0Vec = Vector(0f, y0)
            // The first quarter arc is shifted up by y0 to round one corner. The start point is
            // included, giving curveResolution + 1 points.
            val q2 = mutableListOf<Vector>(start.plus(y0Vec))
            var q2Rot = start
            repeat(curveResolution) {
                q2Rot = q2Rot.rotate(-angleStep)
                q2.add(q2Rot.plus(y0Vec))
            }
            // The second quarter continues the rotation but is shifted down by y0. The gap between
            // the last upper point and the first lower point forms a straight vertical side 2 × y0
            // long.
            repeat(curveResolution) {
                q2Rot = q2Rot.rotate(-angleStep)
                q2.add(q2Rot.minus(y0Vec))
            }

            // The end turned 180° and moved by −x0 comes first and the original moved by +x0
            // follows. The edges joining the two ends form the horizontal sides.
            q2.forEach { points.add(it.rotate180().addX(-x0)) }
            q2.forEach { points.add(it.addX(x0)) }
            // rotation is applied last and about the origin, so the rectangle turns around its own
            // center.
            return points.map { it.rotate(rotation) }
        }

        /**
         * One PgbsPolygon from roundedRectPoints. rotation moves the points themselves, while
         * transform goes to the polygon unchanged, so the two can be combined.
         */
        fun roundedRectGeometry(
                width: Float,
                height: Float,
                radius: Float,
                fill: Color,
                strokeParams: StrokeParams,
                rotation: Float = 0f,
                curveResolution: Int = defaultRoundedRectCurveResolution,
                transform: Matrix = Matrix.identity(),
                                ): List<PgbsPolygon>
                                    = listOf(PgbsPolygon(
                roundedRectPoints(
                width,
                height,
                radius,
                rotation,
                curveResolution),
                fill,
                strokeParams,
                             transform,

                ))

        /**
         * Convenience overload that starts both strokes at the origin.
         */
        fun xGeometry(width: Float, height: Float, strokeParams: StrokeParams) = xGeometry(Vector(0f, 0f), width, height, strokeParams)

        /**
         * Two crossing lines between the start corner (x0, y0) and the point (width, height). Here
         * width and height act as the far corner's coordinates rather than being added to
         * topLeftPoint.
         */
        fun xGeometry(topLeftPoint: Vector, width: Float, height: Float, strokeParams: StrokeParams): List<PgbsElement> {
            val x0 = topLeftPoint.x
            val y0 = topLeftPoint.y
            return listOf(
                            PgbsLine(
                                    x1 = x0,
                                    y1 = y0,
                                    x2 = width,
                                    y2 = height,
                                    strokeParams,
                                    Matrix.identity(),
                            ),
                            PgbsLine(
                                    x1 = width,
                                    y1 = y0,
                                    x2 = x0,
                                    y2 = height,
                                    strokeParams,
                                    Matrix.identity(),
                            )
            )
        }

        /**
         * Draws a vertical stroke through center that spans height, plus a diagonal from (center.x
         * + width/2, center.y − height/2) to (center.x − width/2, center.y + height/2).
         */
        fun slantedXGeometry(
                center: Vector,
                width: Float,
                height: Float,
                strokeParams: StrokeParams
                                       ): List<PgbsElement> {
            val x0 = center.x - width/2
            val x1 = center.x + width/2
            val y0 = center.y - height/2
            val y1 = center.y + height/2
            return listOf(
                    PgbsLine(
                            x1 = center.x,
                            y1 = center.y - height/2,
                            x2 = center.x,
                            y2 = center.y + height/2,
                            strokeParams,
                            Matrix.identity(),
                    ),
                    PgbsLine(
                            x1 = x1,
                            y1 = y0,
                            x2 = x0,
                            y2 = y1,
                            strokeParams,
                            Matrix.identity(),
                    )
            )
        }

        /**
         * One tick line through center, tilted 0.35 radians from the perpendicular of line. When
         * line is a unit vector, as calibrationGeometry passes, the tick is exactly width long.
         */
        fun slantedLineGeometry(
                center: Vector,
                line: Vector,
                width: Float,
                strokeParams: StrokeParams
                                       ): List<PgbsElement> = listOf(
                run {
                    // rotate270 and rotate90 give opposite perpendiculars, and both are turned by
                    // the same 0.35. point0 and point1 therefore stay on opposite sides of center,
                    // each width/2 away.
                    val endpointDirection = line.rotate270().rotate(0.35f)
                    val point0 = center.add(endpointDirection.scale(width/2))
                    val point1 = center.add(line.rotate90().rotate(0.35f).scale(width/2))
                    PgbsLine(
                            x1 = point0.x,
                            y1 = point0.y,
                            x2 = point1.x,
                            y2 = point1.y,
                            strokeParams,
                            Matrix.identity(),
                    )
                })

        /**
         * Converting the fixed screen-point size through screenContext keeps the stamp one size on
         * screen until min caps it at PhotoStampMeta.MAX_SIZE on the surface.
         */
        fun photoStampSize(screenContext: ScreenContext): SurfacePoints {
            val sizeOnSurface = screenContext.screenPointsToSurfacePoints(defaultPhotoStampSize)
            return min(PhotoStampMeta.MAX_SIZE, sizeOnSurface)
        }

        /**
         * Draws the camera icon at the default photo stamp size at the origin, keyed "photo". Only
         * the stroke color is read from strokeParams; its width is not used.
         */
        fun photoStampGeometry(fill: Color, strokeParams: StrokeParams): List<PgbsElement> {
            val strokeColor = strokeParams.stroke
            val fillColor = if (fill.a == 0f) white() else fill.copy(a = 1f) // only full opacity or transparent fill are permissible
            return IconStencils.cameraIcon.displayElements(
                targetSize = defaultPhotoStampSize,
                placement = Vector.zero(),
                stroke = strokeColor,
                fill = fillColor,
                key = "photo",
            )
        }

        /**
         * A single polygon with identity transform; holes are passed through unchanged when given.
         */
        fun polygonGeometry(points: List<Vector>,
                             fill: Color,
                             strokeParams: StrokeParams,
                             holes: List<List<Vector>>? = null): List<PgbsElement> = listOf(PgbsPolygon(
                                    points = points,
                                    fill = fill,
                                    strokeParams = strokeParams,
                                    transform = Matrix.identity(),
                                    holes = holes,
        ))

        // Places the text box to the right of placementPoint, vertically centered on it.
        // When that position falls inside the polygon, the box goes to the left of placementPoint instead.
        internal fun textElementsOutsideOfPolygon(
            points: List<Vector>,
            placementPoint: Vector,
            content: String,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
            fontSize: SurfacePoints? = null,
            textFill: Color? = null,
        ): List<PgbsElement> {
            // The measured width and height set both the vertical centering on placementPoint and
            // the distance of the leftward move.
            val (measuredTextWidth, measuredTextHeight) = getTextBoxMeasurement(content, strokeParams.stroke, surfaceContext, fontSize)
            val textWidth = measuredTextWidth.toFloat()
            val textHeight = measuredTextHeight.toFloat()
            // A fixed 10-point gap between the point and the box, converted to units.
            val textHorizontalPadding = surfaceContext.pointsToUnit(10.sfpt)
            val textBoxTopLeft = placementPoint.addY(-textHeight/2)
            var textBoxTopLeftAdjusted = textBoxTopLeft.addX(textHorizontalPadding)

            // Only the box's top-left corner is tested. With placementPoint (50, 50), height 20
            // and a gap of 5 the test point is (55, 40); if it lies inside, a box 80 wide moves to
            // (−35, 40) and ends 5 units left of the point.
            if (PolygonalArea.contains(points, textBoxTopLeftAdjusted)) {
                // instead of causing an overlap with the polygon, put it to the left instead.
                textBoxTopLeftAdjusted = textBoxTopLeft.addX(-textWidth - textHorizontalPadding)
            }

            return makeMeasurementTextBox(
                content,
                textBoxTopLeftAdjusted,
                strokeParams,
                surfaceContext,
                textBoxTopLeftAdjusted,
                fontSize,
                textFill,
            )
        }

        /**
         * Draws an area or perimeter measurement for a polygon: the filled shape, an extra outline
         * for open shapes, and one label. No points give an empty list.
         */
        fun polygonMeasureGeometry(
            points: List<Vector>,
            fill: Color,
            areaMeasureText: String?,
            perimeterMeasureText: String,
            isClosed: Boolean,
            type: PgbsType,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext?,
            isInvalid: Boolean,
            fontSize: SurfacePoints? = null,
            textFill: Color? = null,
        ): List<PgbsElement> {
            // With a ScreenContext, the stroke width becomes the default width taken as screen
            // points.
            val strokeParamsToUse = measurementMarkupStrokeParam(strokeParams, screenContext)
            if (points.isEmpty()) return emptyList()

            // fewer than 3 points with a fully transparent stroke get the fallback stroke color
            val shapeStrokeParams = if (points.size < 3 &&
                    strokeParamsToUse.stroke.a == 0.0f) {
                strokeParamsToUse.copy(stroke = fallbackTransparent())
            } else {
                strokeParamsToUse
            }
            // A closed shape lets the polygon stroke its own outline. An open one gives the
            // polygon a transparent stroke and leaves the outline to the polyline, so the area is
            // still filled but the closing edge is not stroked.
            val polygonFillStrokeParams = if (isClosed) shapeStrokeParams else StrokeParams(AnnotationColors.transparent.unpublishedColor)

            val open = if (!isClosed) PgbsPolyline(
                points = points,
                strokeParams = shapeStrokeParams,
                transform = Matrix.identity(),
            ) else null
            // An invalid shape swaps the caller's fill for the invalid-measurement fill.
            val shape = PgbsPolygon(
                points = points,
                fill = getMeasurementFillColor(
                    fill,
                    isInvalid
                ),
                strokeParams = polygonFillStrokeParams,
                transform = Matrix.identity(),
            )

            var measureTextBox: List<PgbsElement>? = null
            var cartesianText: List<PgbsElement>? = null
            // Labels need at least three points; with fewer, only the shape elements are returned.
            if (points.size > 2) {
                // Area measures center areaMeasureText on PolygonalArea.centerPoint. Any other
                // type puts the perimeter text beside the last point and pushes it left when the
                // right side falls inside the polygon.
                if (type == PgbsType.POLYGON_AREA_MEASURE) {
                    measureTextBox = makeMeasurementTextBox(
                        areaMeasureText,
                        PolygonalArea.centerPoint(points),
                        shapeStrokeParams,
                        surfaceContext,
                        fontSize = fontSize,
                        textFill = textFill,
                    )
                } else {
                    cartesianText = textElementsOutsideOfPolygon(
                        points,
                        points.last(),
                        perimeterMeasureText,
                        shapeStrokeParams,
                        surfaceContext,
                        fontSize,
                        textFill,
                    )
                }
            }

            // Order: label, then the open outline if there is one, then the filled polygon.
            val els = mutableListOf<PgbsElement>()
            if (measureTextBox != null) els.addAll(measureTextBox)
            if (cartesianText != null) els.addAll(cartesianText)
            if (open != null) els.add(open)
            els.add(shape)
            return els
        }

        /**
         * A two-point line plus a length label at its midpoint; any other count throws.
         */
        fun lineWithMeasureTextGeometry(
            points: List<Vector>,
            calibrationContext: CalibrationContext,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
            transform: Matrix = Matrix.identity(),
            key: String? = null,
        ): List<PgbsElement> {
            if (points.size != 2) {
                throw Exception("Points must be a 2-length list")
            }

            val pgbsLine = PgbsLine(
                points[0].x,
                points[0].y,
                points[1].x,
                points[1].y,
                strokeParams,
                transform,
                key,
            )
            // transform is applied both to the line and to the label position, so the label
            // follows the line when the transform is not identity.
            val textBoxes = textForPolylineSegment(points, calibrationContext, strokeParams, surfaceContext, transform)

            // The labels come before the line.
            val els = mutableListOf<PgbsElement>()
            els.addAll(textBoxes)
            els.add(pgbsLine)
            return els
        }

        /**
         * One length label per consecutive pair of points: n points give n − 1 labels, and fewer
         * than two give none.
         */
        fun textForPolylineSegment(
            points: List<Vector>,
            calibrationContext: CalibrationContext,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
            transform: Matrix? = null,
            fontSize: SurfacePoints? = null,
            textFill: Color? = null,
        ): List<PgbsElement> = points.windowed(2).flatMap { pair ->
            val point0 = pair[0]
            val point1 = pair[1]
            // The distance is taken on the untransformed points and formatted by
            // calibrationContext: (0, 0) and (6, 8) give 10.
            val distanceText = calibrationContext.lengthHumanString(point0.minus(point1).magnitude())
            // The midpoint is p0 + (p1 − p0)/2, which is (3, 4) for the same pair. Only this
            // position is mapped through transform.
            var position = point0.plus(point1.minus(point0).div(2f))
            if (transform != null) position = transform.times(position)
            makeMeasurementTextBox(distanceText, position, strokeParams, surfaceContext, fontSize = fontSize, textFill = textFill)
        }

        // With three or more points the total length is shown next to the last point;
        // with two points the single segment gets its own label.
        fun polylineMeasureGeometry(
            points: List<Vector>,
            isClosed: Boolean,
            calibrationContext: CalibrationContext,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext?,
            fontSize: SurfacePoints? = null,
            textFill: Color? = null,
        ): List<PgbsElement> {
            // Stroke width is normalized as in the other measurement builders before either shape
            // is built.
            val strokeParamsToUse = measurementMarkupStrokeParam(strokeParams, screenContext)
            // A closed path becomes a polygon with transparent fill so its closing edge is
            // stroked; an open path stays a polyline.
            val shape = if (isClosed) {
                PgbsPolygon(
                    points = points,
                    fill = transparent(),
                    strokeParams = strokeParamsToUse,
                    transform = Matrix.identity(),
                )
            } else {
                PgbsPolyline(
                    points = points,
                    strokeParams = strokeParamsToUse,
                    transform = Matrix.identity(),
                )
            }

            // total length of the polyline, including the closing segment when closed
            val lineLength = points.windowed(2).fold(0.0f) { acc: Float, x: List<Vector> ->
                acc + x[0].minus(x[1]).magnitude()
            }.let { lineTotalLength ->
                if (isClosed) lineTotalLength + points.last().minus(points.first()).magnitude() else lineTotalLength
            }

            // Open points (0, 0), (3, 4), (3, 0) total 5 + 4 = 9. Closed, they add the 3-unit
            // closing edge for 12, and that total becomes the text placed by
            // textElementsOutsideOfPolygon.
            val textSegments = if (points.size >= 3) {
                val distanceText = calibrationContext.lengthHumanString(lineLength)
                textElementsOutsideOfPolygon(
                    points,
                    points.last(),
                    distanceText,
                    strokeParamsToUse,
                    surfaceContext,
                    fontSize,
                    textFill,
                )
            } else if (points.size == 2) {
                // The two-point case labels the single segment at its midpoint, so lineLength is
                // not used here.
                textForPolylineSegment(
                    points,
                    calibrationContext,
                    strokeParamsToUse,
                    surfaceContext,
                    fontSize = fontSize,
                    textFill = textFill,
                )
            } else {
                // Fewer than two points get no label, only the shape.
                null
            }

            // Label first, then the shape.
            val els = mutableListOf<PgbsElement>()
            if (textSegments != null) els.addAll(textSegments)
            els.add(shape)
            return els
        }

        /**
         * A single point becomes a filled dot, since a one-point polyline has no length to stroke.
         * Any other count becomes one polyline.
         */
        fun polylineGeometry(
            points: List<Vector>,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
        ): List<PgbsElement> {
            return when {
                points.size == 1 -> {
                    // draw a ellipse if its just a point
                    val dim = surfaceContext.pointsToUnit(strokeParams.strokeWidth)
                    val halfDim = dim/2f

                    listOf(
                        PgbsEllipse(
                            width = dim,
                            height = dim,
                            fill = strokeParams.stroke,
                            strokeParams = StrokeParams(stroke = transparent()),
                            transform = Matrix.translate(points[0].minus(Vector(halfDim, halfDim)))
                        )
                    )
                }

                else -> {
                    listOf(PgbsPolyline(
                        points = points, strokeParams = strokeParams, transform = Matrix.identity()
                    ))
                }
            }
        }

        /**
         * Same output as polylineGeometry: a stroke-colored dot for one point, otherwise one
         * polyline.
         */
        fun penGeometry(
            points: List<Vector>,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
                        ): List<PgbsElement> {
            return when {
                points.size == 1 -> {
                    // draw a ellipse if its just a point
                    val dim = surfaceContext.pointsToUnit(strokeParams.strokeWidth)
                    val halfDim = dim/2f

                    listOf(PgbsEllipse(
                            width = dim,
                            height = dim,
                            fill = strokeParams.stroke,
                            strokeParams = StrokeParams(stroke = transparent()),
                            transform = Matrix.translate(points[0].minus(Vector(halfDim, halfDim)))
                          ))
                }

                else -> {
                    listOf(PgbsPolyline(
                            points = points, strokeParams = strokeParams, transform = Matrix.identity()
                        ))
                }
            }
        }

        /**
         * Renders a stamp from its junior metas. Each line of every TextJuniorMeta becomes its own
         * text element, followed by one body shape. Junior metas of other types are ignored.
         */
        fun stampGeometry(elements: List<JuniorMeta>,
                                  width: Float,
                                  height: Float,
                                  fill: Color?,
                                  color: Color,
                                  textOpacity: Float,
                                  strokeParams: StrokeParams,
                                  rx: SurfacePoints?,
                                  ry: SurfacePoints?,
                                  surfaceContext: SurfaceContext,
        ): List<PgbsElement> {
            // Shadows the parameter: the stroke color becomes color at textOpacity alpha. This
            // stroke is used for the text and for the body outline.
            val strokeParams = strokeParams.copy(stroke = color.copy(a = textOpacity))
            val elementsToRender = mutableListOf<PgbsElement>()
            elements.filterIsInstance<TextJuniorMeta>().forEach { juniorText ->
                juniorText.content.forEachIndexed { index, textContent ->
                    val oneLineHeight = surfaceContext.pointsToUnit(juniorText.textParams.fontSize)
                    val position = juniorText.position
                    // makeText may return null, and such lines are simply skipped. The key carries
                    // only the line index.
                    makeText(
                            surfaceContext = surfaceContext,
                            strokeParams = strokeParams,
                            origin = position.placement.plus(Vector(0f, index * oneLineHeight)),
                            width = position.width,
                            height = oneLineHeight,
                            textParams = juniorText.textParams.copy(content = textContent),
                            pgbsTextKey = "elementKey-$index",
                            )?.let {
                        elementsToRender.add(it)
                    }
                }
            }
            // A rounded polygon is used only when both radii are present and non-zero, and only rx
            // sets its radius. The outline from roundedRectPoints is centered, so it is moved by
            // half the size to span 0..width and 0..height.
            if (rx != null && ry != null && rx.toFloat() != 0f && ry.toFloat() != 0f) {
                elementsToRender.add(
                        PgbsPolygon(
                                points = roundedRectPoints(
                                        width,
                                        height,
                                        radius = surfaceContext.pointsToUnit(rx)),
                                fill = fill ?: transparent(),
                                strokeParams = strokeParams,
                                transform = Matrix.translate(width/2, height/2),
                        )
                )
            } else {
                // Otherwise a PgbsRect receives rx and ry as they are, including null or zero.
                elementsToRender.add(PgbsRect(
                        width,
                        height,
                        rx,
                        ry,
                        fill ?: transparent(),
                        strokeParams,
                        Matrix.identity(),
                ))
            }
            // The text elements precede the body.
            return elementsToRender
        }

        /**
         * A cloud made of arcs from CloudStencilHelper around the width × height box, with text
         * inset clear of the arcs. Boxes too small for the arcs fall back to an ellipse.
         */
        fun cloudGeometry(
            width: Float,
            height: Float,
            arcSize: SurfacePoints,
            fill: Color,
            textParams: TextParams,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
        ): List<PgbsElement> {
            val elements = mutableListOf<PgbsElement>()
            // The arc radius is 1.5 × the stroke width plus the arc size, both in units: a stroke
            // of 2 and an arc size of 10 give 3 + 10 = 13.
            val strokeMargin = surfaceContext.pointsToUnit(strokeParams.strokeWidth) * 1.5f
            val arcRadius = strokeMargin + surfaceContext.pointsToUnit(arcSize)
            // Both sides, compared by magnitude, must be at least two arc radii (26 in the
            // example). Otherwise ellipseGeometry draws the shape and its text, keyed
            // "cloud-ellipse".
            if (abs(width) < 2 * arcRadius || abs(height) < 2 * arcRadius) {
                return ellipseGeometry(
                    width,
                    height,
                    fill,
                    textParams,
                    strokeParams,
                    surfaceContext,
                    "cloud-ellipse",
                )
            }
            // pad the cloud text to keep it clear of the arcs
            val pad = arcRadius * 0.8f

            // Text is inset on every side by pad, which is 0.8 × arcRadius (10.4 for a radius of
            // 13). It is then inset by any textPadding converted to units, and the padding is
            // cleared on the copied params.
            if (!textParams.content.isNullOrBlank()) {
                val insetRect = insetRect(
                    x = 0f,
                    y = 0f,
                    width = width,
                    height = height,
                    amount = pad,
                )
                val textPaddingInUnits = textParams.textPadding?.map { surfaceContext.pointsToUnit(it) }
                val innerRect = textPaddingInUnits?.run { insetRect(
                    x = insetRect.x,
                    y = insetRect.y,
                    width = insetRect.width,
                    height = insetRect.height,
                    amount = this,
                )} ?: insetRect
                elements.add(PgbsText(
                    width = innerRect.width,
                    height = innerRect.height,
                    textParams = textParams.copy(textPadding = null),
                    transform = Matrix.translate(innerRect.x, innerRect.y),
                ))
            }

            // The arcs are added after the text, so the text comes first in the result.
            elements.addAll(CloudStencilHelper.generateArcs(width, height, arcRadius, strokeParams, fill))

            return elements
        }

        /**
         * A plain text box with square corners at the local origin, built by makeTextBox.
         */
        fun textGeometry(
            width: Float,
            height: Float,
            fill: Color,
            textParams: TextParams,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
        ): List<PgbsElement> {
            return makeTextBox(
                width,
                height,
                fill,
                rx = 0.sfpt,
                ry = 0.sfpt,
                Vector(0f, 0f),
                textParams,
                strokeParams,
                surfaceContext,
            )
        }

        /**
         * A fixed-size stamp centered on the origin: defaultStampSize sets both sides, and every
         * element is shifted by half the size through topLeft.
         */
        fun stampGeometryFixedSize(
            fill: Color,
            textColor: Color,
            content: String,
            shape: StampShape,
            surfaceContext: SurfaceContext,
        ): List<PgbsElement> {
            val size = defaultStampSize.toFloat()
            val elements = ArrayList<PgbsElement>()
            val topLeft = Matrix.translate(-size / 2f, -size / 2f)

            // Checkmark content is drawn as a three-point polyline at fixed fractions of the size
            // instead of as text.
            if (content.isUnicodeCheckmark()) {
                val points = listOf(
                    Vector(size * 0.175f, size * 0.5375f),
                    Vector(size * 0.375f, size * 0.7125f),
                    Vector(size * 0.85f, size * 0.275f),
                )
                // The check's 2.5-point width is multiplied by the points-per-unit factor from
                // surfaceContext.
                val checkStrokeParams = StrokeParams(
                    textColor,
                    2.5f.sfpt * surfaceContext.unitToPoints(1f).toFloat()
                )
                elements.add(
                    PgbsPolyline(
                        points,
                        checkStrokeParams,
                        topLeft,
                        key = "stamp-content",
                    )
                )
            } else {
                val adjustForCjk = StencilHelper.containsCJKCharacters(content)
                // The font size is a fraction of the stamp size: 0.55 for one or two characters
                // and 0.45 for longer content, so 40 × 0.55 = 22 for two Latin characters. Content
                // with CJK characters first has its base size adjusted by StencilHelper.
                val oneCharFontSizeScale = if (content.length < 3) 0.55f else 0.45f
                val baseFontSize = if (adjustForCjk) {
                    StencilHelper.adjustFontSizeForCJKChars(size.sfpt)
                } else {
                    size.sfpt
                }
                val calculatedFontSize = baseFontSize * oneCharFontSizeScale
                // The size is then multiplied by the points-per-unit factor from surfaceContext.
                val adjustedFontSize = calculatedFontSize * surfaceContext.unitToPoints(1f).toFloat()
                elements.add(
                    PgbsText(
                        width = size,
                        height = size,
                        textParams = TextParams(
                            content,
                            fontSize = adjustedFontSize,
                            fill = textColor,
                            verticalAlign = VerticalAlignment.MIDDLE,
                            horizontalAlign = HorizontalAlignment.CENTER,
                            lineSpacing = 1f,
                        ),
                        transform = topLeft,
                        key = "stamp-content"
                    )
                )
            }
            // The body goes last, after the content.
            elements.add(stampFixedSizeBaseElement(shape, size, topLeft, fill))
            return elements
        }

        /**
         * The stamp body for the given shape: an ellipse or a square-cornered rect with side size.
         * It has a transparent, zero-width outline, is placed by topLeft and is keyed
         * "stamp-body".
         */
        fun stampFixedSizeBaseElement(shape: StampShape, size: Float, topLeft: Matrix, fill: Color): PgbsElement {
            return when (shape) {
                StampShape.CIRCLE -> PgbsEllipse(
                    width = size,
                    height = size,
                    fill = fill,
                    strokeParams = StrokeParams(
                        transparent(),
                        0.sfpt
                    ),
                    transform = topLeft,
                    key = "stamp-body"
                )
                StampShape.RECT -> PgbsRect(
                    width = size,
                    height = size,
                    rx = 0.sfpt,
                    ry = 0.sfpt,
                    fill = fill,
                    strokeParams = StrokeParams(
                        transparent(),
                        0.sfpt
                    ),
                    transform = topLeft,
                    key = "stamp-body"
                )
            }
        }

        /**
         * The default stamp size converted from screen to surface points, capped at 72 surface
         * points.
         */
        fun newIssueSize(screenContext: ScreenContext): SurfacePoints {
            return min(72.sfpt, screenContext.screenPointsToSurfacePoints(defaultStampSize))
        }

        // Measures the text when a custom text bounds callback is installed, otherwise estimates it.
        private fun calculateIssueFontSize(
            textElement: PgbsText,
            content: String,
            iconInnerCircleWidth: SurfacePoints,
        ): SurfacePoints {
            // The measuring path needs a callback other than the default one, compared by
            // reference, and the estimated-size flag turned off. Otherwise the estimate below is
            // used.
            return if (global.state.textBoundsCallbackFn !== MarkupsManager.defaultTextBoundsCallbackFn &&
                !global.featureFlagSettings.checkFlag(FeatureFlag.CALCULATE_ISSUE_FONT_WITH_ESTIMATED_TEXT_SIZE)) {
                // The span is measured at the text element's current font size, so the result
                // below is a scaled copy of that size.
                val span = StencilHelper.measureText(textElement, content).span
                val maxWidth = iconInnerCircleWidth.toFloat() * 0.8f
                val maxHeight = iconInnerCircleWidth.toFloat() * 0.5f
                // The font is scaled so the text fits 80% of the inner width across and 50% of it
                // in height. An inner width of 40 and a span of (50, 10) give ratios 32/50 = 0.64
                // and 20/10 = 2, so the result is 0.64 × the font size.
                textElement.textParams.fontSize.times(Math.min(maxHeight / span.y, maxWidth / span.x))
            } else {
                val hasCjk = StencilHelper.containsCJKCharacters(content)
                // Estimated scale: 0.55 for CJK content shorter than three characters, 0.4 for
                // other CJK content, and otherwise StencilHelper.estimateTextWidth called with
                // 0.37 and 0.55.
                val fontScale = when {
                    content.length < 3 && hasCjk -> 0.55f
                    hasCjk -> 0.4f
                    else -> StencilHelper.estimateTextWidth(content, 0.37f, 0.55f)
                }
                // CJK content also has the base width adjusted by StencilHelper before the scale
                // is applied.
                val baseSize = if (hasCjk) {
                    StencilHelper.adjustFontSizeForCJKChars(iconInnerCircleWidth, true)
                } else {
                    iconInnerCircleWidth
                }
                baseSize.times(fontScale)
            }
        }

        /**
         * Content inside the issue pin's disc: a checkmark polyline for checkmark content,
         * otherwise centered semi-bold text whose font size is refit to the disc.
         */
        private fun generateIssueContent(
            content: String,
            iconInnerCircleWidth: Float,
            textColor: Color,
            surfaceContext: SurfaceContext,
            discTranslateOffset: Vector,
            clampedWidthScreenPoints: ScreenPoints,
            strokeWidth: SurfacePoints,
        ): PgbsElement {
            if (content.isUnicodeCheckmark()) {
                // The check points are fractions of the disc width and are offset by
                // discTranslateOffset, like the text.
                val points = listOf(
                    Vector(iconInnerCircleWidth * 0.175f, iconInnerCircleWidth * 0.5375f),
                    Vector(iconInnerCircleWidth * 0.375f, iconInnerCircleWidth * 0.7125f),
                    Vector(iconInnerCircleWidth * 0.85f, iconInnerCircleWidth * 0.275f),
                )
                return PgbsPolyline(
                    points,
                    StrokeParams(textColor, strokeWidth),
                    Matrix.translate(discTranslateOffset),
                    key = "new-issue-content",
                )
            }

            // The initial size comes from clampedWidthScreenPoints, read as surface points and
            // scaled by points per unit. The measuring path multiplies this size by a fit ratio;
            // the estimating path ignores it.
            val fontSize = clampedWidthScreenPoints.toFloat().sfpt * surfaceContext.unitToPoints(1f).toFloat()
            // The disc width is converted the same way, so it is in the same points as the font
            // size.
            val innerCircleWidth = iconInnerCircleWidth.sfpt * surfaceContext.unitToPoints(1f).toFloat()
            val text = PgbsText(
                width = iconInnerCircleWidth,
                height = iconInnerCircleWidth,
                textParams = TextParams(
                    content,
                    fontSize = fontSize,
                    fill = textColor,
                    verticalAlign = VerticalAlignment.MIDDLE,
                    horizontalAlign = HorizontalAlignment.CENTER,
                    style = FontStyle.SEMI_BOLD,
                    lineSpacing = 1f,
                    textPadding = listOf(0.sfpt, 0.sfpt, 0.sfpt, 0.sfpt),
                ),
                transform = Matrix.translate(discTranslateOffset),
                key = "stamp-content",
                useWebScreenSpaceRendering = global.featureFlagSettings.checkFlag(FeatureFlag.ISSUES_TEXT_SCREEN_SPACE_RENDERING),
            )
            // the initial font size is replaced by one that fits the inner circle
            return text.copy(
                textParams = text.textParams.copy(
                    fontSize = calculateIssueFontSize(text, content, innerCircleWidth)
                )
            )
        }

        /**
         * Issue pin: a white drop outline, a colored disc, and either the issue content or a move
         * icon. It is laid out so the drop's tip sits at the origin.
         */
        fun stampGeometryV2(
            fill: Color,
            surfaceContext: SurfaceContext,
            content: String,
            textColor: Color,
            stampDisplay: StampDisplay = StampDisplay.Unselected,
        ): List<PgbsElement> {
            // Grey outline when unselected; selection switches it to the blue color below and to a
            // thicker width.
            val issueStampPinDiscStrokeColor = Color("#BBBBBB") as Color
            val issueStampPinDiscSelectedStrokeColor = autodeskBlue500()

            //Final pgbs color to be used for text and icons inside the pin
            val contentColor = textColor.copy(a = fill.a)

            // The stamp's width is defaultStampSize and its height is that times the fixed factor.
            // radius and canvasCenter place the round part in a square of that width.
            val minStampSize = defaultStampSize
            val maxStampSize = minStampSize.times(1.2619047f)
            val radius = minStampSize.div(2f)
            val canvasCenter = Vector(radius.toFloat(), radius.toFloat())

            // The tip is at the bottom center of the taller box.
            val tipPosition = Vector(minStampSize.toFloat()/2, maxStampSize.toFloat())

            // generateArcPoints is given this start point, the circle around canvasCenter and a
            // sweep of 3π/2.
            val endOfArc = Vector(minStampSize.toFloat()*0.86f, 0.67f*maxStampSize.toFloat())

            val dropTip = Vector(minStampSize.toFloat()/2, maxStampSize.toFloat())
            // scale is points per unit and sets the stroke widths.
            val scale = surfaceContext.unitToPoints(1f).toFloat()
            // Stroke widths grow with the stamp width over 42: a width of 84 gives 2 and 4 points
            // before scale.
            val standardStrokeWidth = 1f.sfpt.times(minStampSize.div(42f).toFloat())*scale
            val selectedStrokeWidth = 2f.sfpt.times(minStampSize.div(42f).toFloat())*scale
            val arcSweep = (PI*3/2).toFloat()

            val points = generateArcPoints(endOfArc, circleRadius = radius.toFloat(), circleCenter = canvasCenter, arcLength = arcSweep).toMutableList()
            // The drop tip is appended relative to canvasCenter. Since tipPosition equals dropTip,
            // the polygon's translate by canvasCenter − tipPosition lands the tip exactly at the
            // origin.
            points.add(dropTip.minus(canvasCenter))
            val polygon =
                PgbsPolygon(
                    points = points,
                    fill = white(),
                    strokeParams = when (stampDisplay) {
                        is StampDisplay.Selected -> StrokeParams(stroke = issueStampPinDiscSelectedStrokeColor, strokeWidth = selectedStrokeWidth)
                        else -> StrokeParams(stroke = issueStampPinDiscStrokeColor, strokeWidth = standardStrokeWidth)
                    },
                    transform = Matrix.translate(canvasCenter.minus(tipPosition)),
                    key = "new-pin-reverse-drop"
                )

            // The disc is 34/42 of the stamp width and centered in the top square: for a width of
            // 42 the diameter is 34 and discOffset is 21 − 17 = 4.
            val discDiameter = minStampSize.times(34f).div(42f)
            val discOffset = minStampSize.div(2f).minus(discDiameter.div(2f))
            val discTopLeft = Vector(discOffset.toFloat(), discOffset.toFloat())

            // The disc uses the same −tipPosition shift as the drop, so both share the
            // tip-at-origin frame.
            val ellipse = PgbsEllipse(
                width = discDiameter.toFloat(),
                height = discDiameter.toFloat(),
                fill = fill,
                strokeParams = StrokeParams(
                    stroke = white(),
                    strokeWidth = standardStrokeWidth.toFloat().sfpt)
                ,
                transform = Matrix.translate(discTopLeft.minus(tipPosition)),
                key = "stamp-v2-disc"
            )

            // The move icon replaces the content only when the stamp is selected and showMoveIcon
            // is set. It is drawn at 55% of the width around the disc center, in the content
            // color.
            val moveIcon: List<PgbsElement> = if (stampDisplay is StampDisplay.Selected && stampDisplay.showMoveIcon) {
                IconStencils.moveIcon.displayElements(
                    targetSize = minStampSize.times(0.55),
                    placement = canvasCenter.minus(tipPosition),
                    stroke = contentColor,
                    fill = contentColor,
                    key = "move-icon",
                    shouldOverrideElement = true,
                    strokeOverrideFactor = scale * 0.08f
                )
            } else {
                // The content receives the disc diameter, the selected stroke width for a
                // checkmark, and minStampSize as the seed font size for text.
                listOf(generateIssueContent(content, discDiameter.toFloat(), contentColor, surfaceContext, discTopLeft.minus(tipPosition), minStampSize, selectedStrokeWidth))
            }

            // Order: content or icon, then disc, then drop outline.
            val elements = mutableListOf<PgbsElement>()
            elements.addAll(moveIcon)
            elements.add(ellipse)
            elements.add(polygon)
            return elements

        }

        /**
         * Hit-testing shape for the pin: a circle of the stamp size and a triangle that narrows to
         * the origin, both filled with hitNodeColor.
         */
        fun stampHitGeometry(): List<PgbsElement> {

            val size = defaultStampSize.toFloat()
            val color = hitNodeColor
            val strokeParams = StrokeParams()

            // The circle sits above the origin, centered horizontally; for a size of 42 it spans x
            // −21 to 21 and y −54 to −12.
            val topLeft = Matrix.translate(-size / 2f, -size*54/42f)
            val ellipse = PgbsEllipse(
                width = size,
                height = size,
                fill = color,
                strokeParams = strokeParams,
                transform = topLeft,
            )

            // The triangle spans ±0.42 of the size at half the size above the origin and meets at
            // the origin.
            val points = listOf(
                Vector(-size * 0.42f, -size / 2f),
                Vector(size * 0.42f, -size / 2f),
                Vector(0f, 0f),
            )
            val polygon = PgbsPolygon(
                points = points,
                fill = hitNodeColor,
                strokeParams = StrokeParams(),
                transform = Matrix.identity()
            )

            return listOf(ellipse, polygon)
        }

        // An issue stamp of the given shape with centered text, or a checkmark for checkmark content.
        fun issueStampGeometry(
            width: Float,
            height: Float,
            fill: Color,
            shape: StampShape,
            rx: SurfacePoints,
            ry: SurfacePoints,
            textParams: TextParams,
            strokeParams: StrokeParams,
        ): List<PgbsElement> {
            // Every element is shifted by half the width and height, so the stamp is centered on
            // the origin.
            val dim = Matrix.translate(-width / 2f, -height / 2f)
            val elements = ArrayList<PgbsElement>()
            // The body's stroke is the fill color made fully transparent, with zero width, so only
            // the fill shows.
            when (shape) {
                StampShape.CIRCLE -> elements.add(
                    PgbsEllipse(
                        width,
                        height,
                        fill,
                        strokeParams = strokeParams.copy(
                            stroke = fill.copy(a = 0f),
                            strokeWidth = 0.sfpt,
                        ),
                        dim
                    )
                )
                StampShape.RECT -> elements.add(
                    PgbsRect(
                        width = width,
                        height = height,
                        rx = rx,
                        ry = ry,
                        fill = fill,
                        strokeParams = strokeParams.copy(
                            stroke = fill.copy(a = 0f),
                            strokeWidth = 0.sfpt,
                        ),
                        transform = dim
                    )
                )
            }

            // Checkmark points are fractions of the width and height, stroked in the stroke color
            // at 4 points.
            if (textParams.content.isUnicodeCheckmark()) {
                elements.add(
                    PgbsPolyline(
                        points = listOf(
                            Vector(width * 0.175f, height * 0.5375f),
                            Vector(width * 0.375f, height * 0.7125f),
                            Vector(width * 0.85f, height * 0.275f),
                        ),
                        strokeParams = strokeParams.copy(strokeWidth = 4.sfpt),
                        transform = dim
                    )
                )
            } else {
                // Null content counts as non-CJK. CJK content gets its font size adjusted by
                // StencilHelper.
                val adjustForCjk = textParams.content?.let { StencilHelper.containsCJKCharacters(it) } == true
                val fontSize = if (adjustForCjk) {
                    StencilHelper.adjustFontSizeForCJKChars(textParams.fontSize)
                } else {
                    textParams.fontSize
                }
                // The text uses the stroke color as its fill and is centered both ways.
                elements.add(
                    PgbsText(
                        width,
                        height,
                        textParams.copy(
                            fontSize = fontSize,
                            fill = strokeParams.stroke,
                            verticalAlign = VerticalAlignment.MIDDLE,
                            horizontalAlign = HorizontalAlignment.CENTER,
                        ),
                        transform = dim
                    )
                )
            }

            // Reversed so the checkmark or text comes before the body.
            return elements.toList().reversed()
        }

        /**
         * An image inset by the stroke width, plus a transparent-filled border rect over the full
         * size when the stroke width is non-zero. Oversized payloads and content types outside
         * VALID_IMAGE_CONTENT_TYPES throw.
         */
        fun imageGeometry(
                width: Float,
                height: Float,
                imageBytes: String,
                contentType: String,
                alpha: Float,
                strokeParams: StrokeParams,
                         ): List<PgbsElement> {
            // The limit is checked against the payload's string length.
            if (imageBytes.length > 333333.34f) throw Exception("Max size of image bytes payload is 333333.34")

            if (contentType !in VALID_IMAGE_CONTENT_TYPES) throw Exception("$contentType is not a valid image type")
            // The inset amount is the stroke width value taken directly as a float, not converted
            // to units.
            val insetRect = insetRect(
                    x = 0f,
                    y = 0f,
                    width = width,
                    height = height,
                    amount = strokeParams.strokeWidth.toFloat(),
                                     )
            val elements = mutableListOf<PgbsElement>()

            // An inset frame with zero width or height skips the image, leaving at most the
            // border.
            if (insetRect.width != 0f && insetRect.height != 0f) {
                elements.add (PgbsImage(
                        width = insetRect.width,
                        height = insetRect.height,
                        imageBytes = imageBytes,
                        contentType = contentType,
                        alpha = alpha,
                        strokeParams = strokeParams,
                        transform = Matrix.translate(insetRect.x, insetRect.y),
                                      )
                )
            }

            // The border is added after the image.
            if (strokeParams.strokeWidth != 0.sfpt) {
                elements.add(
                        PgbsRect(
                                width = width,
                                height = height,
                                rx = 0.sfpt,
                                ry = 0.sfpt,
                                fill = transparent(),
                                strokeParams = strokeParams,
                                transform = Matrix.identity(),
                                      )
                )
            }

            return elements.toList()
        }

        /**
         * A callout: a text box, a polyline from the box toward the arrow, and an arrowhead aimed
         * at arrowEnd using the default marker type.
         */
        fun boxArrowTextGeometry(
            markerSize: SurfacePoints,
            boxOrigin: Vector,
            boxWidth: Float,
            boxHeight: Float,
            arrowEnd: Vector,
            connectorLength: Float,
            connectorPosition: BoxArrowTextMeta.Companion.ConnectorPosition,
            fill: Color,
            textParams: TextParams,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext
        ): List<PgbsElement> {
            // Marker sizes of zero or less throw.
            if (markerSize <= 0.sfpt) {
                throw Exception("Marker size must be >= 0")
            }
            // getConnectorPoints returns lineOrigin and textConnector, the first two points of the
            // connector polyline.
            val (lineOrigin, textConnector) = BoxArrowTextHelpers.getConnectorPoints(
                boxOrigin,
                boxWidth,
                boxHeight,
                connectorLength,
                connectorPosition,
            )

            // The line's last point comes from getArrowLineEnd rather than from arrowEnd itself,
            // using the same marker type and size as the arrowhead.
            val arrowEndForLine = getArrowLineEnd(textConnector, arrowEnd, defaultMarkerType, markerSize, strokeParams, surfaceContext)
            val textBox = makeTextBox(
                boxWidth,
                boxHeight,
                fill,
                rx = 0.sfpt,
                ry = 0.sfpt,
                boxOrigin,
                textParams,
                strokeParams,
                surfaceContext
            )
            val connectorLine = PgbsPolyline(
                listOf(lineOrigin, textConnector, arrowEndForLine),
                strokeParams,
                transform = Matrix.identity()
            )
            // The arrowhead is oriented from textConnector toward arrowEnd.
            val arrow = makeArrowMarker(
                source = textConnector,
                destination = arrowEnd,
                markerType = defaultMarkerType,
                markerSize = markerSize,
                strokeParams,
                surfaceContext
            )
            // Order: text box elements, connector, arrowhead.
            return mutableListOf<PgbsElement>().apply {
                addAll(textBox)
                add(connectorLine)
                add(arrow)
            }
        }

        /**
         * Calibration line: the segment between two points with a slanted tick at each end.
         * Anything other than exactly two points throws.
         */
        fun calibrationGeometry(
            points: List<Vector>,
            strokeParams: StrokeParams,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext?,
        ): List<PgbsElement> {

            if (points.size != 2) {
                throw Exception("Points must be a 2-length list")
            }

            val p1 = points[0]
            val p2 = points[1]
            // The stroke alpha is forced to 0.75. With a ScreenContext the width becomes the
            // default width taken as screen points and converted to surface points.
            val calibrationStrokeParams = strokeParams.copy(
                strokeParams.stroke.copy(a = 0.75f),
                strokeWidth = screenContext?.let { screenContext -> screenContext.screenPointsToSurfacePoints(ScreenPoints(StrokeParams.defaultStrokeWidth.toFloat())) } ?: strokeParams.strokeWidth
            )
            // Tick length: the scaled endpoint width, treated as screen points, converted to
            // surface points and then to units. Without a ScreenContext it is the fixed 0.02
            // units.
            val xMarkerSize = (screenContext?.let { screenContext -> surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(ScreenPoints(scaledMeasureXEndpointWidth.toFloat())))} ?: defaultMeasureXEndpointWidth )
            // Each tick uses the unit direction toward the other endpoint, so it is exactly
            // xMarkerSize long.
            val endPointXStart = slantedLineGeometry(p1, p2.subtract(p1).unit(), xMarkerSize, calibrationStrokeParams)
            val endPointXEnd = slantedLineGeometry(p2, p1.subtract(p2).unit(), xMarkerSize, calibrationStrokeParams)
            val line = PgbsLine(
                x1 = p1.x,
                y1 = p1.y,
                x2 = p2.x,
                y2 = p2.y,
                strokeParams = calibrationStrokeParams,
                transform = Matrix.identity()
            )

            // Ticks come before the line.
            return ArrayList<PgbsElement>().apply {
                addAll(endPointXStart)
                addAll(endPointXEnd)
                add(line)
            }
        }

        /**
         * Distance measure: the line, a slanted X at each endpoint, and content centered at the
         * midpoint. Anything other than exactly two points throws.
         */
        fun lineMeasureGeometry(
            points: List<Vector>,
            strokeParams: StrokeParams,
            content: String?,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext?,
            fontSize: SurfacePoints? = null,
            textFill: Color? = null,
        ): List<PgbsElement> {
            if (points.size != 2) {
                throw Exception("Points must be a 2-length list")
            }

            val p1 = points[0]
            val p2 = points[1]
            val strokeParamsToUse = measurementMarkupStrokeParam(strokeParams, screenContext)
            // The marker size is computed as in calibrationGeometry and used as both width and
            // height of each X.
            val xMarkerSize = (screenContext?.let { screenContext -> surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(ScreenPoints(scaledMeasureXEndpointWidth.toFloat())))} ?: defaultMeasureXEndpointWidth )
            val endPoint1X = slantedXGeometry(p1, xMarkerSize, xMarkerSize, strokeParamsToUse)
            val endPoint2X = slantedXGeometry(p2, xMarkerSize, xMarkerSize, strokeParamsToUse)
            val line = PgbsLine(
                x1 = p1.x,
                y1 = p1.y,
                x2 = p2.x,
                y2 = p2.y,
                strokeParams = strokeParamsToUse,
                transform = Matrix.identity()
            )
            // The label is placed at p1 + (p2 − p1)/2, the midpoint.
            val distanceTextBox = makeMeasurementTextBox(
                content,
                p1.plus(p2.minus(p1).div(2f)),
                strokeParamsToUse,
                surfaceContext,
                fontSize = fontSize,
                textFill = textFill,
            )

            // Order: label, both markers, line.
            return ArrayList<PgbsElement>().apply {
                addAll(distanceTextBox)
                addAll(endPoint1X)
                addAll(endPoint2X)
                add(line)
            }
        }

        /**
         * Free-form area: the traced path as a polyline and, for more than two points, a filled
         * polygon over its largest closed loop with an area label.
         */
        fun freeFormAreaGeometry(points: List<Vector>,
                                 strokeParams: StrokeParams,
                                 calibrationContext: CalibrationContext,
                                 invalidShapeString: String,
                                 surfaceContext: SurfaceContext,
                                 screenContext: ScreenContext?,
                                 fill: Color,
                                 fontSize: SurfacePoints?,
                                 textFill: Color?,
        ): List<PgbsElement> {
            val strokeParamsToUse = measurementMarkupStrokeParam(strokeParams, screenContext)
            val lineGraph = PgbsPolyline(
                points = points,
                strokeParams = strokeParamsToUse,
                transform = Matrix.identity()
            )

            val polygon = if (points.size > 2) {
                // When no loop is found, or the loop has no area, the label falls back to
                // invalidShapeString and the fill switches to the invalid color.
                val loop = PolygonalArea.findLargestLoopArea(points)
                val areaHumanString = loop?.area?.let { calibrationContext.areaHumanString(it) }
                val areaStr = areaHumanString ?: invalidShapeString

                val textElements = mutableListOf<PgbsElement>()

                // The label is centered on the loop when there is one, otherwise on all the
                // points.
                val areaElements = makeMeasurementTextBox(
                        areaStr,
                        if(loop != null) PolygonalArea.centerPoint(loop.loop) else PolygonalArea.centerPoint(points),
                        strokeParamsToUse,
                        surfaceContext,
                        fontSize = fontSize,
                        textFill = textFill,
                )
                textElements.addAll(areaElements)
                // The filled polygon covers the loop's points, or every point when there is no
                // loop, and has a transparent stroke; the polyline supplies the visible line.
                val polygon = PgbsPolygon(
                        points = loop?.loop ?: points,
                        fill = getMeasurementFillColor(
                            fill,
                            areaHumanString == null
                        ),
                        strokeParams = StrokeParams(
                            transparent()
                        ),
                        transform = Matrix.identity()
                )
                textElements.add(polygon)
                textElements
            } else {
                // Two or fewer points give only the path.
                listOf()
            }

            // Label and fill come before the path.
            val elements = mutableListOf<PgbsElement>()
            elements.addAll(polygon)
            elements.add(lineGraph)
            return elements
        }

        /**
         * Free-form distance: the traced path plus content placed on its middle point and kept
         * inside the path's bounding box.
         */
        fun freeFormMeasureGeometry(
            points: List<Vector>,
            strokeParams: StrokeParams,
            content: String?,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext?,
            fontSize: SurfacePoints? = null,
            textFill: Color? = null,
        ): List<PgbsElement> {
            val strokeParamsToUse = measurementMarkupStrokeParam(strokeParams, screenContext)
            // Index size/2 picks the middle point: 5 points give index 2, and so do 4.
            val centerPoint = points[points.size/2]

            val lineGraph = PgbsPolyline(
                points = points,
                strokeParams = strokeParamsToUse,
                transform = Matrix.identity()
            )

            // With the new measurement UI, the text is measured and drawn in a bordered box.
            // Otherwise its size is estimated and makeTextBox draws it on the measurement
            // background with the measurement border radius.
            val textElements = if (global.featureFlagSettings.checkFlag(FeatureFlag.NEW_MEASUREMENT_TOOL_UI)) {
                val (measuredWidth, measuredtHeight) = getTextBoxMeasurement(content, strokeParams.stroke, surfaceContext, fontSize)
                val width = measuredWidth.toFloat()
                val height = measuredtHeight.toFloat()
                val boundingBox = lineGraph.boundingBox
                // The box starts centered on the middle point and is moved back inside the path's
                // bounding box.
                val adjustedBox = adjustBoxInsideBounds(
                        RectangularArea(
                                Vector(centerPoint.x - width/2f, centerPoint.y - height/2f),
                                Vector(width, height)),
                        boundingBox)

                makeBorderedMeasurementTextBox(
                        content,
                        adjustedBox,
                        strokeParamsToUse,
                        surfaceContext,
                        adjustedBox,
                        fontSize,
                        textFill,
                )
            } else {
                // Height and width are estimates from the content and surfaceContext.
                val height = getEstimatedCharacterHeight(surfaceContext)
                val width = getEstimatedTextWidth(content, surfaceContext)
                val boundingBox = lineGraph.boundingBox
                val adjustedBox = adjustBoxInsideBounds(
                        RectangularArea(
                                Vector(centerPoint.x - width/2f, centerPoint.y - height/2f),
                                Vector(width, height)),
                        boundingBox)

                makeTextBox(
                        width,
                        height,
                        TextParams.measurementsTextBackgroundColor,
                        rx = TextParams.measurementsTextBorderRadius,
                        ry = TextParams.measurementsTextBorderRadius,
                        origin = adjustedBox,
                        textParams = TextParams.defaultMeasurementTextParams(content, strokeParamsToUse.stroke),
                        StrokeParams(transparent(), 0.sfpt),
                        surfaceContext,
                        pgbsTextKey = "measurement-content",
                )
            }

            // Text comes before the path.
            val elements = mutableListOf<PgbsElement>()
            elements.addAll(textElements)
            elements.add(lineGraph)
            return elements
        }

        // Returns the top-left point of innerBox, moved back inside outerBox
        // on each edge where it sticks out.
        private fun adjustBoxInsideBounds(innerBox: RectangularArea, outerBox: RectangularArea): Vector {
            val position = innerBox.position
            val farCorner = innerBox.position.plus(innerBox.span)

            // On x: with outer 0..100, an inner box at 90 that is 20 wide reaches 110, so the last
            // term subtracts 10 and gives 80. An inner box at −5 gets 5 added instead and gives 0.
            // The y axis works the same way.
            val outerX0 = outerBox.position.x
            val outerX1 = outerBox.position.x + outerBox.span.x
            val outerY0 = outerBox.position.y
            val outerY1 = outerBox.position.y + outerBox.span.y

            // Translating it to be inside on x axis
            val tx0 = max(outerX0 - position.x, 0f) + position.x - max(farCorner.x - outerX1, 0f)

            // Translating it to be inside on y axis
            val ty0 = max(outerY0 - position.y, 0f) + position.y - max(farCorner.y - outerY1, 0f)

            return Vector(tx0, ty0)
        }

        /**
         * Rectangle measure: a PgbsRect with no corner radii, translated to origin, with content
         * centered in it.
         */
        fun rectMeasureGeometry(
            origin: Vector,
            width: Float,
            height: Float,
            fill: Color,
            strokeParams: StrokeParams,
            content: String?,
            surfaceContext: SurfaceContext,
            screenContext: ScreenContext?,
            fontSize: SurfacePoints? = null,
            textFill: Color? = null,
        ): List<PgbsElement> {
            val strokeParamsToUse = measurementMarkupStrokeParam(strokeParams, screenContext)
            val rect = PgbsRect(
                width = width,
                height = height,
                rx = null,
                ry = null,
                fill = fill,
                strokeParams = strokeParamsToUse,
                transform = Matrix.translate(origin.x, origin.y)
            )
            // The label sits at origin + half the size, the rectangle's center.
            val textBox = makeMeasurementTextBox(
                content,
                Vector(origin.x + (width/2f), origin.y + (height/2f)),
                strokeParamsToUse,
                surfaceContext,
                fontSize = fontSize,
                textFill = textFill,
            )

            // The label comes before the rect.
            val els = mutableListOf<PgbsElement>()
            els.addAll(textBox)
            els.add(rect)

            return els
        }

        /**
         * With a ScreenContext, the stroke width becomes the default width taken as screen points
         * and converted to surface points, so it follows the current screen conversion. Without
         * one, the caller's width is kept. Only the width changes.
         */
        private fun measurementMarkupStrokeParam(
            strokeParams: StrokeParams,
            screenContext: ScreenContext?,
        ): StrokeParams = strokeParams.copy(
            strokeWidth = screenContext?.screenPointsToSurfacePoints(
                ScreenPoints(StrokeParams.defaultStrokeWidth.toFloat())
            ) ?: strokeParams.strokeWidth
        )

        /**
         * Invalid shapes get the invalid-measurement fill; otherwise the given fill is returned
         * unchanged.
         */
        private fun getMeasurementFillColor(fill: Color, isInvalid: Boolean) = if (isInvalid) {
            AnnotationColors.invalidMeasurementShapeFill.toColor(true)
        } else fill

        /**
         * Display state for stampGeometryV2: Selected switches to the thicker blue outline and may
         * request the move icon, and Unselected is the default.
         */
        sealed class StampDisplay {
            data class Selected(val showMoveIcon: Boolean) : StampDisplay()
            object Unselected: StampDisplay()
        }


    }
}
