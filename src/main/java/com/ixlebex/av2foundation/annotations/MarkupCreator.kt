/*
 * Builds new PgbsAnnotation markups at a pointer position. createViaTap works out a size for a
 * single tap, clamped between a per-type minimum and a cap in surface units, and hands off to
 * create with scale 1. create picks a translation transform and a type-specific meta for each
 * supported PgbsType and throws for any other type. createViaDrag builds box-arrow text itself,
 * centered on the pointer with no connector. It sends every other type to create with a size of
 * zero, so sized shapes start with no extent at the pointer. Missing contexts fall back to
 * SurfaceContext.defaultContext, UncalibratedContext and ScreenContext(1f), and measurement text
 * styling depends on a feature flag read from global settings on each call.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.areaMeasurementFill
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.stencils.Stencil
import com.ixlebex.av2foundation.tools.PointerEvent
import java.util.UUID

/**
 * Holds no mutable state of its own; its constants are the size bounds and default stamp sizes
 * shared by the three builders.
 */
object MarkupCreator {
    /**
     * Target on-screen size for tap-created markup; it is converted to surface points through the
     * screen context, then to surface units, before the clamp applies.
     */
    internal val CREATE_VIA_TAP_SIZE: ScreenPoints = 72.scpt
    /**
     * Lower bound, in surface points, for tap-created markup other than TEXT and BOX_ARROW_TEXT;
     * it is converted to units through the surface context before use.
     */
    private val MIN_CREATE_VIA_TAP_SIZE: SurfacePoints = 48.sfpt
    /**
     * Larger lower bound used instead of the general minimum for TEXT and BOX_ARROW_TEXT taps.
     */
    private val MIN_CREATE_VIA_TAP_TEXTBOX_SIZE: SurfacePoints = 68.sfpt

    /**
     * A plain Float cap compared directly against sizes already converted to surface units, so
     * unlike the other bounds it passes through no context conversion; box-arrow text divides it
     * by 0.68 as well.
     */
    private const val MAX_CREATE_VIA_TAP_SIZE: Float = .25f

    /**
     * Issue stamp side in surface points; create converts it to units and multiplies it by scale,
     * ignoring the computed markup size.
     */
    private val DEFAULT_STAMP_SIZE: SurfacePoints = 50.sfpt

    /**
     * Photo stamp side used as-is in units, with no context conversion and no scale.
     */
    private const val DEFAULT_PHOTO_STAMP_SIZE: Float = 0.016f

    /**
     * Each branch takes CREATE_VIA_TAP_SIZE converted to surface units, raises it to the type's
     * minimum and caps it at MAX_CREATE_VIA_TAP_SIZE, then passes the result to create as
     * annotationSizeInUnits. Example: if the target converts to 0.4 units and the minimum to 0.05,
     * the cap gives 0.25; if the target converts to 0.03, the minimum 0.05 wins. The screen
     * context is used only for this conversion and is not passed on.
     */
    fun createViaTap(
        pointerTapEvent: PointerEvent,
        type: PgbsType,
        z: Double,
        isPublished: Boolean,
        strokeParams: StrokeParams,
        fillColor: Color,
        createdBy: String,
        createdAt: Long,
        textParams: TextParams? = null,
        surfaceContext: SurfaceContext? = null,
        calibrationContext: CalibrationContext? = null,
        screenContext: ScreenContext? = null,
        boundEntityType: BoundEntityType? = null,
        boundEntityId: String? = null,
        uid: String? = null
    ): PgbsAnnotation {
        // Null contexts fall back to defaults so the conversions below have a context to use; the
        // nullable surfaceContext argument itself is forwarded, and create applies the same
        // default to it.
        val safeSurfaceContext = surfaceContext ?: SurfaceContext.defaultContext
        val safeCalibrationContext = calibrationContext ?: UncalibratedContext
        val safeScreenContext = screenContext ?: ScreenContext(1f)

        // General minimum in units; only the else branch reads it, because the text types convert
        // their own larger minimum.
        val minSize: Float = safeSurfaceContext.pointsToUnit(MIN_CREATE_VIA_TAP_SIZE)

        // Box-arrow text sizes are scaled by 0.68, the box's share of the whole markup.
        val size: Float = run {
            when (type) {
                // The target, the textbox minimum and the cap are all divided by 0.68, and create
                // later multiplies by 0.68 to size the box. At the cap, 0.25 / 0.68 ≈ 0.368 is
                // passed on, and create turns that back into a box side of 0.25.
                PgbsType.BOX_ARROW_TEXT -> {
                    val maxSize = minOf(
                        maxOf(
                            safeSurfaceContext.pointsToUnit(
                                safeScreenContext.screenPointsToSurfacePoints(CREATE_VIA_TAP_SIZE / 0.68f)
                            ),
                            safeSurfaceContext.pointsToUnit(MIN_CREATE_VIA_TAP_TEXTBOX_SIZE / 0.68f)
                        ),
                        MAX_CREATE_VIA_TAP_SIZE / 0.68f
                    )
                    // return@run leaves only the run block and gives size its value; a bare return
                    // here would exit createViaTap itself.
                    return@run maxSize
                }
                // Same clamp as the default branch without the 0.68 factor, but with the textbox
                // minimum in place of the general one.
                PgbsType.TEXT -> {
                    val maxSizeForText = minOf(
                        maxOf(
                            safeSurfaceContext.pointsToUnit(
                                safeScreenContext.screenPointsToSurfacePoints(CREATE_VIA_TAP_SIZE)
                            ),
                            safeSurfaceContext.pointsToUnit(MIN_CREATE_VIA_TAP_TEXTBOX_SIZE)
                        ),
                        MAX_CREATE_VIA_TAP_SIZE
                    )
                    return@run maxSizeForText
                }
                else -> {
                    val size = minOf(
                        maxOf(
                            safeSurfaceContext.pointsToUnit(
                                safeScreenContext.screenPointsToSurfacePoints(CREATE_VIA_TAP_SIZE)
                            ),
                            minSize
                        ),
                        MAX_CREATE_VIA_TAP_SIZE
                    )
                    return@run size
                }
            }
        }

        // With scale 1, create's size equals the value computed above. placementLock is not
        // passed, so create stores UNLOCKED.
        return create(
            pointerEvent = pointerTapEvent,
            scale = 1f,
            z = z,
            type = type,
            isPublished = isPublished,
            strokeParams = strokeParams,
            fillColor = fillColor,
            createdBy = createdBy,
            createdAt = createdAt,
            textParams = textParams,
            calibrationContext = safeCalibrationContext,
            surfaceContext = surfaceContext,
            boundEntityType = boundEntityType,
            boundEntityId = boundEntityId,
            uid = uid,
            annotationSizeInUnits = size
        )
    }

    /**
     * size is annotationSizeInUnits, or PgbsAnnotation.DEFAULT_SIZE converted to units when that
     * is null, multiplied by scale. Each supported type then gets a translation that places its
     * local origin and a meta holding its geometry and style. Only ISSUE_STAMP and PIN take 3D
     * placement and layer info from the pointer's hit result. A missing uid is replaced by a
     * random UUID.
     */
    fun create(
        pointerEvent: PointerEvent,
        scale: Float,
        z: Double,
        type: PgbsType,
        isPublished: Boolean,
        strokeParams: StrokeParams,
        fillColor: Color,
        createdBy: String,
        createdAt: Long,
        textParams: TextParams? = null,
        calibrationContext: CalibrationContext? = null,
        surfaceContext: SurfaceContext? = null,
        boundEntityType: BoundEntityType? = null,
        boundEntityId: String? = null,
        uid: String? = null,
        annotationSizeInUnits: Float? = null,
        placementLock: PlacementLock? = null
    ): PgbsAnnotation {

        val safeCalibrationContext: CalibrationContext = calibrationContext
            ?: UncalibratedContext

        val surfaceContext = surfaceContext ?: SurfaceContext.defaultContext
        // A given annotationSizeInUnits is used even when it is 0, so a caller passing 0 gets a
        // zero-size shape rather than DEFAULT_SIZE. Example: null with DEFAULT_SIZE converting to
        // 0.1 and scale 2 gives size 0.2.
        val defaultSize = annotationSizeInUnits
            ?: surfaceContext.pointsToUnit(PgbsAnnotation.DEFAULT_SIZE)
        // A var because PHOTO_STAMP fills in PHOTO when it is null; whatever it holds at the end
        // becomes the annotation's boundEntityType.
        var defaultStampType = boundEntityType
        val size = defaultSize * scale

        // Defaulted so every type that carries text can read content, colors and alignment without
        // null checks.
        val safeTextParams = textParams ?: TextParams()

        // Every transform below is a translation derived from this position.
        val point = pointerEvent.position

        // Declared without a value: Kotlin requires each branch of the when to assign both
        // transform and meta or throw, so a newly supported type must set both.
        val meta: Meta
        val transform: Matrix

        // Text color and font size reach the measure metas only when MEASUREMENT_TEXT_UPDATES is
        // on; otherwise those metas get null for both. The flag is checked again on every call.
        val text = if (global.featureFlagSettings.checkFlag(FeatureFlag.MEASUREMENT_TEXT_UPDATES)) {
            AnnotationColorJson(safeTextParams.fill)
        } else {
            null
        }

        val fontSize = if (global.featureFlagSettings.checkFlag(FeatureFlag.MEASUREMENT_TEXT_UPDATES)) {
            safeTextParams.fontSize
        } else {
            null
        }

        // Centered shapes shift by half the size on both axes. Straight-segment types shift by
        // half on x only, keeping the segment on the pointer's y. Point-started paths, polygons,
        // stamps and pins translate to the pointer itself.
        when (type) {
            PgbsType.CLOUD -> {
                // Example: pointer (1.0, 1.0) and size 0.2 give origin (0.9, 0.9), so the size ×
                // size box spans 0.9 to 1.1 on both axes, centered on the pointer; ELLIPSE, RECT,
                // TEXT, RECT_MEASURE, SVG and X use the same layout.
                transform = Matrix.translate(point.x - size / 2f, point.y - size / 2f)
                meta = CloudMeta(
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    fill = AnnotationColorJson(fillColor),
                    width = size,
                    height = size,
                    strokeWidth = strokeParams.strokeWidth,
                    strokeDashArray = strokeParams.strokeDashArray,
                    arcSize = PgbsAnnotation.DEFAULT_ARC_SIZE
                )
            }
            PgbsType.ELLIPSE -> {
                transform = Matrix.translate(point.x - size / 2f, point.y - size / 2f)
                meta = EllipseMeta(
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    fill = AnnotationColorJson(fillColor),
                    width = size,
                    height = size,
                    strokeWidth = strokeParams.strokeWidth,
                    strokeDashArray = strokeParams.strokeDashArray
                )
            }
            PgbsType.BOX_ARROW_TEXT -> {
                // Without annotationSizeInUnits the box size is at least
                // BoxArrowTextMeta.MIN_INITIAL_SIZE. With it, the let replaces that result by
                // annotationSizeInUnits × scale, which equals size, so a caller-given size
                // bypasses the minimum.
                val boxSize = maxOf(
                    size,
                    surfaceContext.pointsToUnit(BoxArrowTextMeta.MIN_INITIAL_SIZE)
                ).let {
                    annotationSizeInUnits?.let { it * scale } ?: it
                }

                // arrowSize, 0.68 of boxSize, becomes the box's width and height; the remainder
                // boxSize − arrowSize becomes both boxOrigin.x and connectorLength.
                val arrowSize = boxSize * 0.68f

                val trans = Vector(boxSize - arrowSize, 0f)
                val offset = Vector(0f, boxSize)
                // Translating by point − offset puts the local point (0, boxSize), which is
                // arrowEnd, on the pointer. Example: boxSize 0.368 gives arrowSize 0.25, box
                // origin (0.118, 0), and a box spanning x 0.118–0.368 and y 0–0.25 in local
                // coordinates.
                transform = Matrix.translate(point - offset)

                meta = BoxArrowTextMeta(
                    Stencil.defaultMarkerSize,
                    connectorPosition = BoxArrowTextMeta.Companion.ConnectorPosition.DEFAULT_POSITION,
                    boxOrigin = trans,
                    boxWidth = arrowSize,
                    boxHeight = arrowSize,
                    arrowEnd = offset,
                    connectorLength = boxSize - arrowSize,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    strokeWidth = strokeParams.strokeWidth,
                    strokeDashArray = strokeParams.strokeDashArray,
                    fill = AnnotationColorJson(fillColor),
                    content = safeTextParams.content,
                    textFill = AnnotationColorJson(safeTextParams.fill),
                    fontSize = safeTextParams.fontSize,
                    verticalAlign = safeTextParams.verticalAlign.value,
                    horizontalAlign = safeTextParams.horizontalAlign.value,
                    wrap = safeTextParams.wrap,
                    lineSpacing = safeTextParams.lineSpacing,
                    textPadding = safeTextParams.textPadding
                )
            }
            PgbsType.ARROW -> {
                // The segment runs from (0, 0) to (size, 0), so after the half-size x shift its
                // midpoint sits on the pointer; LINE, LINE_MEASURE and CALIBRATION below use the
                // same layout. The marker size follows the stroke width.
                transform = Matrix.translate(point.x - size / 2f, point.y)
                meta = ArrowMeta(
                    markerSize = ArrowMeta.getMarkerSizeForStrokeWidth(strokeParams.strokeWidth),
                    markerType = "arrow",
                    strokeLineCap = strokeParams.strokeLineCap.toString(),
                    strokeLineJoin = strokeParams.strokeLineJoin.toString(),
                    strokeMiterLimit = strokeParams.strokeMiterLimit,
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = listOf(Vector(0f, 0f), Vector(size, 0f))
                )
            }
            PgbsType.LINE -> {
                transform = Matrix.translate(point.x - size / 2f, point.y)
                meta = LineMeta(
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = listOf(Vector(0f, 0f), Vector(size, 0f))
                )
            }
            PgbsType.RECT -> {
                transform = Matrix.translate(point.x - size / 2f, point.y - size / 2f)
                meta = RectMeta(
                    rx = 0.sfpt,
                    ry = 0.sfpt,
                    fill = AnnotationColorJson(fillColor),
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    width = size,
                    height = size
                )
            }

            // Pen and highlighter start as one local point at (0, 0) translated to the pointer, so
            // the stroke begins where the pointer was and size is not used.
            PgbsType.HIGHLIGHTER, PgbsType.PEN -> {
                val points = listOf(Vector(0f, 0f))
                transform = Matrix.translate(point.x, point.y)
                meta = PenMeta(
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    strokeWidth = strokeParams.strokeWidth,
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeLineCap = strokeParams.strokeLineCap.toString(),
                    points = points
                )
            }
            PgbsType.TEXT -> {
                transform = Matrix.translate(point.x - size / 2f, point.y - size / 2f)
                meta = TextMeta(
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    textFill = AnnotationColorJson(safeTextParams.fill),
                    fontSize = safeTextParams.fontSize,
                    verticalAlign = safeTextParams.verticalAlign.value,
                    horizontalAlign = safeTextParams.horizontalAlign.value,
                    wrap = safeTextParams.wrap,
                    lineSpacing = safeTextParams.lineSpacing,
                    textPadding = safeTextParams.textPadding,
                    content = safeTextParams.content,
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    fill = AnnotationColorJson(fillColor),
                    width = size,
                    height = size
                )
            }

            PgbsType.LINE_MEASURE -> {
                transform = Matrix.translate(point.x - size / 2f, point.y)
                meta = LineMeasureMeta(
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = listOf(Vector(0f, 0f), Vector(size, 0f)),
                    fontSize = fontSize,
                    textFill = text
                )
            }
            // Area measures pass fillColor together with the stroke color through
            // areaMeasurementFill instead of using fillColor directly; FREEFORM_AREA_MEASURE and
            // POLYGON_AREA_MEASURE do the same.
            PgbsType.RECT_MEASURE -> {
                transform = Matrix.translate(point.x - size / 2f, point.y - size / 2f)
                meta = RectMeasureMeta(
                    rx = 0.sfpt,
                    ry = 0.sfpt,
                    fill = AnnotationColorJson(areaMeasurementFill(fillColor, strokeParams.stroke)),
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    width = size,
                    height = size,
                    fontSize = fontSize,
                    textFill = text
                )
            }
            // Freeform and polyline types, measured or not, start from a single point at the
            // pointer, like the pen.
            PgbsType.FREEFORM_LINE_MEASURE -> {
                val points = listOf(Vector(0f, 0f))
                transform = Matrix.translate(point.x, point.y)
                meta = FreeFormLineMeasureMeta(
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = points,
                    fontSize = fontSize,
                    textFill = text
                )
            }
            PgbsType.FREEFORM_AREA_MEASURE -> {
                val points = listOf(Vector(0f, 0f))
                transform = Matrix.translate(point.x, point.y)
                meta = FreeFormAreaMeasureMeta(
                    fill = AnnotationColorJson(areaMeasurementFill(fillColor, strokeParams.stroke)),
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = points,
                    fontSize = fontSize,
                    textFill = text
                )
            }
            PgbsType.POLYLINE -> {
                val points = listOf(Vector(0f, 0f))
                transform = Matrix.translate(point.x, point.y)
                meta = PolylineMeta(
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = points
                )
            }

            // Polygons start with an empty point list, unlike polylines, which start with one
            // point; only the transform records the pointer. POLYGON_AREA_MEASURE does the same.
            PgbsType.POLYGON -> {
                transform = Matrix.translate(point.x, point.y)
                meta = PolygonMeta(
                    fill = AnnotationColorJson(fillColor),
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = emptyList()
                )
            }
            PgbsType.POLYLINE_MEASURE -> {
                val points = listOf(Vector(0f, 0f))
                transform = Matrix.translate(point.x, point.y)
                meta = PolylineMeasureMeta(
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = points,
                    fontSize = fontSize,
                    textFill = text
                )
            }
            PgbsType.POLYGON_AREA_MEASURE -> {
                transform = Matrix.translate(point.x, point.y)
                meta = PolygonMeasureMeta(
                    fill = AnnotationColorJson(areaMeasurementFill(fillColor, strokeParams.stroke)),
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = emptyList(),
                    fontSize = fontSize,
                    textFill = text
                )
            }
            PgbsType.SVG -> {
                // Same centering as the shapes above, written as a vector subtraction; description
                // and svgElement start as null.
                val position = point - Vector(size / 2f, size / 2f)
                transform = Matrix.translate(position)
                meta = SvgMeta(
                    width = size,
                    height = size,
                    description = null,
                    svgElement = null,
                    fill = AnnotationColorJson(fillColor),
                    stroke = AnnotationColorJson(strokeParams.stroke)
                )
            }
            PgbsType.X -> {
                transform = Matrix.translate(point.x - size / 2f, point.y - size / 2f)
                meta = XMeta(
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    width = size,
                    height = size
                )
            }
            PgbsType.CALIBRATION -> {
                transform = Matrix.translate(point.x - size / 2f, point.y)
                meta = CalibrationMeta(
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    points = listOf(Vector(0f, 0f), Vector(size, 0f))
                )
            }
            PgbsType.ISSUE_STAMP -> {
                transform = Matrix.translate(point.x, point.y)
                // The stamp is anchored at the pointer, not centered, and its side is
                // DEFAULT_STAMP_SIZE × scale regardless of size, so the zero size sent by
                // createViaDrag still yields a full-size stamp.
                val stampSize = surfaceContext.pointsToUnit(DEFAULT_STAMP_SIZE) * scale

                meta = IssueStampMeta(
                    shape = when (defaultStampType) {
                        // A stamp bound to an issue is round; any other bound type, or none, gives
                        // a rectangle. This branch never changes defaultStampType, so the choice
                        // rests on the caller's boundEntityType.
                        BoundEntityType.ISSUE -> StampShape.CIRCLE.value
                        else -> StampShape.RECT.value
                    },
                    rx = 0.sfpt,
                    ry = 0.sfpt,
                    fill = AnnotationColorJson(fillColor),
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    width = stampSize,
                    height = stampSize,
                    content = safeTextParams.content,
                    textFill = AnnotationColorJson(safeTextParams.fill),
                    fontSize = safeTextParams.fontSize
                )
            }
            PgbsType.PHOTO_STAMP -> {
                // Only a null bound type is replaced with PHOTO; a type given by the caller is
                // kept.
                defaultStampType = defaultStampType ?: BoundEntityType.PHOTO
                transform = Matrix.translate(point.x, point.y)

                // Photo stamps use a fixed size instead of one taken from the surface context.
                val stampSize = DEFAULT_PHOTO_STAMP_SIZE
                // The fixed size is also independent of scale, and it is used for both width and
                // height.
                meta = PhotoStampMeta(
                    fill = AnnotationColorJson(fillColor),
                    strokeDashArray = strokeParams.strokeDashArray,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    width = stampSize,
                    height = stampSize
                )
            }
            // Pins are anchored at the pointer and carry only a fill and text settings, with no
            // size.
            PgbsType.PIN -> {
                transform = Matrix.translate(point.x, point.y)
                meta = PinMeta(
                    fill = AnnotationColorJson(fillColor),
                    content = safeTextParams.content,
                    textFill = AnnotationColorJson(safeTextParams.fill),
                    fontSize = safeTextParams.fontSize,
                    verticalAlign = safeTextParams.verticalAlign.value,
                    horizontalAlign = safeTextParams.horizontalAlign.value,
                    wrap = safeTextParams.wrap,
                    lineSpacing = safeTextParams.lineSpacing,
                    textPadding = safeTextParams.textPadding
                )
            }
            else -> throw Exception("Type not supported: $type")
        }

        // For ISSUE_STAMP and PIN, the hit position, object ids and viewer state are copied from
        // hitResult; when hitResult is null, placement3d stays null for these types too.
        val placement = if (type == PgbsType.ISSUE_STAMP || type == PgbsType.PIN) {
            pointerEvent.hitResult?.let {
                Placement3d(
                    location = it.hitPosition,
                    objectId = it.hitObjectId,
                    externalId = it.hitExternalId,
                    viewerState = it.viewerState
                )
            }
        } else {
            null
        }

        // Layer info needs both hitResult and its layerInfo to be present; its fields are copied
        // one by one into a LayerInfo.
        val placementLayerInfo = if (type == PgbsType.ISSUE_STAMP || type == PgbsType.PIN) {
            pointerEvent.hitResult?.layerInfo?.let {
                LayerInfo(
                    type = it.type,
                    baseEntityUid = it.baseEntityUid,
                    layerUid = it.layerUid,
                    viewableGuid = it.viewableGuid,
                    viewableUid = it.viewableUid,
                    viewableId = it.viewableId
                )
            }
        } else {
            null
        }

        // The creator is also recorded as the last updater, and both timestamps wrap the same
        // createdAt. The resolved surface context is stored rather than the argument, and a null
        // placementLock becomes UNLOCKED.
        return PgbsAnnotation(
            transform = transform,
            z = z,
            uid = uid ?: UUID.randomUUID().toString(),
            meta = meta,
            type = type,
            isPublished = isPublished,
            updatedBy = createdBy,
            updatedAt = Timestamp(createdAt),
            createdBy = createdBy,
            createdAt = Timestamp(createdAt),
            surfaceContext = surfaceContext,
            calibrationContext = safeCalibrationContext,
            linkBadgePlacement = null,
            boundEntityType = defaultStampType,
            boundEntityId = boundEntityId,
            placementLock = placementLock ?: PlacementLock.UNLOCKED,
            placement3d = placement,
            layerInfo = placementLayerInfo
        )
    }

    /**
     * BOX_ARROW_TEXT is built here directly; every other type goes to create with
     * annotationSizeInUnits 0, so shapes that use size begin with zero width, height or segment
     * length at the pointer. ISSUE_STAMP and PHOTO_STAMP still get their full size, because create
     * sizes them from their own constants.
     */
    fun createViaDrag(
        pointerDragEvent: PointerEvent,
        type: PgbsType,
        z: Double,
        isPublished: Boolean,
        strokeParams: StrokeParams,
        fillColor: Color,
        createdBy: String,
        createdAt: Long,
        textParams: TextParams? = null,
        surfaceContext: SurfaceContext? = null,
        calibrationContext: CalibrationContext? = null,
        screenContext: ScreenContext? = null,
        boundEntityType: BoundEntityType? = null,
        boundEntityId: String? = null,
        uid: String? = null
    ): PgbsAnnotation {

        val safeSurfaceContext = surfaceContext ?: SurfaceContext.defaultContext
        val safeCalibrationContext = calibrationContext ?: UncalibratedContext
        val safeScreenContext = screenContext ?: ScreenContext(1f)
        // Built here and passed to create, so create's own default for text params is not needed
        // on this path.
        val safeTextParams = textParams ?: TextParams()

        return when (type) {
            PgbsType.BOX_ARROW_TEXT -> {

                // Box-arrow text sizes are scaled by 0.68, the box's share of the whole markup.
                val boxMaxSize = minOf(
                    maxOf(
                        safeSurfaceContext.pointsToUnit(safeScreenContext.screenPointsToSurfacePoints(CREATE_VIA_TAP_SIZE / 0.68f)),
                        safeSurfaceContext.pointsToUnit(MIN_CREATE_VIA_TAP_TEXTBOX_SIZE / 0.68f)
                    ),
                    MAX_CREATE_VIA_TAP_SIZE / 0.68f
                )

                // boxSize and arrowSize are both 0.68 of the clamped size, so the box is square;
                // unlike create, no part of the size is left over for a connector.
                val boxSize = boxMaxSize * 0.68f
                val arrowSize = boxMaxSize * 0.68f

                // Translating to the drag position makes local (0, 0) the pointer.
                val transform = Matrix.translate(pointerDragEvent.position)
                val translate = Vector.zero()
                // The box origin is half a side negative on both axes, so the box is centered on
                // the drag position, while arrowEnd sits at that same center with connectorLength
                // 0. Example: boxMaxSize 0.368 gives boxSize 0.25 and a box spanning −0.125 to
                // 0.125 on both axes.
                val offset = Vector(-boxSize / 2f, -boxSize / 2f)
                val meta = BoxArrowTextMeta(
                    Stencil.defaultMarkerSize,
                    connectorPosition = BoxArrowTextMeta.Companion.ConnectorPosition.DEFAULT_POSITION,
                    boxOrigin = offset,
                    boxWidth = arrowSize,
                    boxHeight = boxSize,
                    arrowEnd = translate,
                    connectorLength = 0f,
                    strokeWidth = strokeParams.strokeWidth,
                    stroke = AnnotationColorJson(strokeParams.stroke),
                    fill = AnnotationColorJson(fillColor),
                    content = safeTextParams.content,
                    textFill = AnnotationColorJson(safeTextParams.fill),
                    fontSize = safeTextParams.fontSize,
                    verticalAlign = safeTextParams.verticalAlign.value,
                    horizontalAlign = safeTextParams.horizontalAlign.value,
                    wrap = safeTextParams.wrap,
                    lineSpacing = safeTextParams.lineSpacing,
                    textPadding = safeTextParams.textPadding
                )

                // Built without going through create, so this path passes no placementLock,
                // placement3d or layerInfo and records no hit result even when the event has one.
                PgbsAnnotation(
                    transform = transform,
                    z = z,
                    uid = uid ?: UUID.randomUUID().toString(),
                    meta = meta,
                    type = type,
                    isPublished = isPublished,
                    updatedBy = createdBy,
                    updatedAt = Timestamp(createdAt),
                    createdBy = createdBy,
                    createdAt = Timestamp(createdAt),
                    surfaceContext = safeSurfaceContext,
                    calibrationContext = safeCalibrationContext,
                    boundEntityType = boundEntityType,
                    boundEntityId = boundEntityId
                )
            }
            else -> create(
                pointerEvent = pointerDragEvent,
                scale = 1f,
                z = z,
                type = type,
                isPublished = isPublished,
                strokeParams = strokeParams,
                fillColor = fillColor,
                createdBy = createdBy,
                createdAt = createdAt,
                textParams = safeTextParams,
                calibrationContext = safeCalibrationContext,
                surfaceContext = surfaceContext,
                boundEntityType = boundEntityType,
                boundEntityId = boundEntityId,
                uid = uid,
                annotationSizeInUnits = 0f
            )
        }
    }
}
