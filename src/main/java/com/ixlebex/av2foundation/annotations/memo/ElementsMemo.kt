/*
 * Builds the drawable node lists for one markup annotation from its type, its metadata, the
 * surface and calibration contexts and whether it is selected. A measurement label is worked out
 * first, for metadata that is AreaMeasurable or LengthMeasurable. A single `when` on the type then
 * casts the metadata to the matching class and passes its fields to a Stencil or SvgGeometry
 * builder. Most branches put the same geometry in both slots of ChildrenNodes. The photo stamp,
 * issue stamp and pin branches put different geometry in the second slot. REVIEW_STAMP and UNKNOWN
 * give two empty lists.
 */
package com.ixlebex.av2foundation.annotations.memo

import com.ixlebex.av2foundation.Memo
import com.ixlebex.av2foundation.annotations.AreaMeasurable
import com.ixlebex.av2foundation.annotations.ArrowMeta
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.CalibrationMeta
import com.ixlebex.av2foundation.annotations.CloudMeta
import com.ixlebex.av2foundation.annotations.EllipseMeta
import com.ixlebex.av2foundation.annotations.FreeFormAreaMeasureMeta
import com.ixlebex.av2foundation.annotations.FreeFormLineMeasureMeta
import com.ixlebex.av2foundation.annotations.ImageMeta
import com.ixlebex.av2foundation.annotations.IssueStampMeta
import com.ixlebex.av2foundation.annotations.LengthMeasurable
import com.ixlebex.av2foundation.annotations.LineMeasureMeta
import com.ixlebex.av2foundation.annotations.LineMeta
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PenMeta
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PhotoStampMeta
import com.ixlebex.av2foundation.annotations.PinMeta
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolygonMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.annotations.PolylineMeta
import com.ixlebex.av2foundation.annotations.RectMeasureMeta
import com.ixlebex.av2foundation.annotations.RectMeta
import com.ixlebex.av2foundation.annotations.StampMeta
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.SvgMeta
import com.ixlebex.av2foundation.annotations.TextMeta
import com.ixlebex.av2foundation.annotations.XMeta
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.helpers.black
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.stencils.Stencil
import com.ixlebex.av2foundation.stencils.SvgGeometry

/**
 * Specialises Memo with ElementsInputs as input and ChildrenNodes as output, and passes a pair of
 * empty lists as the base constructor's initial value.
 */
class ElementsMemo : Memo<ElementsInputs, ChildrenNodes>(ChildrenNodes(emptyList(), emptyList())) {
    /**
     * Packs the five arguments into one ElementsInputs so the base get receives a single input
     * value. The global settings and feature flags read in calculate are not among these inputs.
     */
    operator fun get(type: PgbsType, meta: Meta, surfaceContext: SurfaceContext, calibrationContext: CalibrationContext, selected: Boolean): ChildrenNodes {
        return super.get(ElementsInputs(type, meta, surfaceContext, calibrationContext, selected))
    }

    /**
     * Maps one ElementsInputs to its ChildrenNodes. The result depends on the input fields plus
     * the global settings and feature flag reads in the stamp, pin and polygon branches.
     */
    override fun calculate(input: ElementsInputs): ChildrenNodes {
        val type = input.type
        val meta = input.meta
        val surfaceContext = input.surfaceContext
        val calibrationContext = input.calibrationContext
        val selected = input.selected
        // AreaMeasurable is tested before LengthMeasurable, so metadata that implements both gets
        // the area string. Any other metadata gets null. Only the freeform line, line, polygon
        // area and rect measure branches pass this string on.
        val measurementString = when (meta) {
            is AreaMeasurable -> calibrationContext.areaHumanString(meta.measurementInUnits)
            is LengthMeasurable -> calibrationContext.lengthHumanString(meta.measurementInUnits)
            else -> null
        }

        // The branch is chosen by `type`, not by the runtime class of `meta`, so each cast below
        // assumes the caller paired them correctly; a mismatch throws ClassCastException. The
        // `when` is an expression with no else, so any new PgbsType constant must get a branch
        // here or the code will not compile.
        return when (type) {
            PgbsType.ARROW -> {
                // The cast is a statement on its own, so it smart-casts `meta` for the rest of the
                // branch and later field accesses need no further cast.
                meta as ArrowMeta
                (Stencil.arrowGeometry(meta.points, meta.markerType, meta.markerSize, meta.strokeParams, surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.BOX_ARROW_TEXT -> {
                // The marker size comes from
                // ArrowMeta.getMarkerSizeForStrokeWidth(meta.strokeWidth), so it follows the
                // stroke width. The ARROW branch reads a stored markerSize instead.
                meta as BoxArrowTextMeta
                (Stencil.boxArrowTextGeometry(
                        ArrowMeta.getMarkerSizeForStrokeWidth(meta.strokeWidth),
                        meta.boxOrigin,
                        meta.boxWidth,
                        meta.boxHeight,
                        meta.arrowEnd,
                        meta.connectorLength,
                        meta.connectorPosition,
                        meta.fill.toFoundationColor(),
                        meta.textParams,
                        meta.strokeParams,
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            // Cloud, ellipse, text and rect share one argument pattern: size, fill converted by
            // toFoundationColor, text parameters, stroke parameters and the surface context.
            PgbsType.CLOUD -> {
                meta as CloudMeta
                (Stencil.cloudGeometry(
                        meta.width,
                        meta.height,
                        meta.arcSize,
                        meta.fill.toFoundationColor(),
                        meta.textParams,
                        meta.strokeParams,
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.ELLIPSE -> {
                meta as EllipseMeta
                (Stencil.ellipseGeometry(
                        meta.width,
                        meta.height,
                        meta.fill.toFoundationColor(),
                        meta.textParams,
                        meta.strokeParams,
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.FREEFORM_AREA_MEASURE -> {
                // This branch passes the calibration context and an empty label, not the
                // precomputed measurementString. The null and the named fill, fontSize and
                // textFill follow the builder's parameter order.
                meta as FreeFormAreaMeasureMeta
                (Stencil.freeFormAreaGeometry(
                        meta.transformedPoints,
                        meta.strokeParams,
                        calibrationContext,
                        "",
                        surfaceContext,
                        null,
                        fill = meta.fill.toFoundationColor(),
                        fontSize = meta.fontSize,
                        textFill = meta.textFill?.toFoundationColor()))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.FREEFORM_LINE_MEASURE -> {
                // The computed measurementString is passed here, so its value depends on whether
                // FreeFormLineMeasureMeta is AreaMeasurable or LengthMeasurable. A null textFill
                // stays null, because the safe call skips the conversion.
                meta as FreeFormLineMeasureMeta
                (Stencil.freeFormMeasureGeometry(
                        meta.transformedPoints,
                        meta.strokeParams,
                        measurementString,
                        surfaceContext,
                        null,
                        fontSize = meta.fontSize,
                        textFill = meta.textFill?.toFoundationColor()))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            // HIGHLIGHTER and PEN share one builder, so metadata of either type must be a PenMeta
            // or the cast fails.
            PgbsType.HIGHLIGHTER,
            PgbsType.PEN -> {
                meta as PenMeta
                (Stencil.penGeometry(
                        meta.transformedPoints,
                        meta.strokeParams,
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.IMAGE -> {
                // The image builder takes no surface context, and its opacity argument is the
                // alpha of the stroke colour, not a separate field.
                meta as ImageMeta
                (Stencil.imageGeometry(meta.width, meta.height, meta.imageBytes, meta.contentType, meta.stroke.alpha, meta.strokeParams))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.LINE -> {
                // Only the points and stroke parameters are used, so a plain line gets neither a
                // surface context nor a label.
                meta as LineMeta
                (Stencil.lineGeometry(meta.points, meta.strokeParams))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.LINE_MEASURE -> {
                // The arguments match the freeform line branch, except that textFill and fontSize
                // are passed by name in the opposite order. Named arguments make that order
                // irrelevant.
                meta as LineMeasureMeta
                (Stencil.lineMeasureGeometry(
                        meta.points,
                        meta.strokeParams,
                        measurementString,
                        surfaceContext,
                        null,
                        textFill = meta.textFill?.toFoundationColor(),
                        fontSize = meta.fontSize))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.PHOTO_STAMP -> {
                meta as PhotoStampMeta
                // The visible geometry uses only fill and stroke parameters. The second slot gets
                // one hitNodeColor rectangle of the default stamp size, whatever the metadata
                // holds.
                Stencil.photoStampGeometry(fill = meta.fill.toFoundationColor(), strokeParams = meta.strokeParams)
                        .let { geometry ->
                            val testRect = -(Stencil.defaultPhotoStampSize.toFloat() / 2)
                            // The square is built with default StrokeParams and two positional
                            // nulls, so its outline does not follow the stamp's stroke settings.
                            ChildrenNodes(geometry, listOf(PgbsRect(
                                    width = Stencil.defaultPhotoStampSize.toFloat(),
                                    height = Stencil.defaultPhotoStampSize.toFloat(),
                                    null,
                                    null,
                                    fill = hitNodeColor,
                                    strokeParams = StrokeParams(),
                                    transform = Matrix.translate(x = testRect, y = testRect))))
                        }
            }
            PgbsType.ISSUE_STAMP -> {
                meta as IssueStampMeta
                // A null content falls back to the first entry of unicodeCheckmarkValues, and a
                // null textFill falls back to black(). When selected, the display carries
                // global.settings.showStampMoveIcon as read at the time of this call. The second
                // slot comes from stampHitGeometry, not from the visible geometry.
                ChildrenNodes(
                        Stencil.stampGeometryV2(
                                fill = meta.fill.toFoundationColor(),
                                surfaceContext = surfaceContext,
                                content = meta.content
                                        ?: Stencil.unicodeCheckmarkValues.first(),
                                textColor = meta.textFill?.toFoundationColor() ?: black(),
                                stampDisplay = if (selected) Stencil.Companion.StampDisplay.Selected(global.settings.showStampMoveIcon) else Stencil.Companion.StampDisplay.Unselected),
                        Stencil.stampHitGeometry())
            }
            // This matches the ISSUE_STAMP branch argument for argument. Only the metadata class
            // differs, so a change to stamp drawing must be made in both places.
            PgbsType.PIN -> {
                meta as PinMeta
                ChildrenNodes(
                        Stencil.stampGeometryV2(
                                fill = meta.fill.toFoundationColor(),
                                surfaceContext = surfaceContext,
                                content = meta.content
                                        ?: Stencil.unicodeCheckmarkValues.first(),
                                textColor = meta.textFill?.toFoundationColor() ?: black(),
                                stampDisplay = if (selected) Stencil.Companion.StampDisplay.Selected(global.settings.showStampMoveIcon) else Stencil.Companion.StampDisplay.Unselected),
                        Stencil.stampHitGeometry())
            }
            PgbsType.POLYGON -> {
                // The local `var` shadows the outer `meta`, so the reassignment below replaces
                // only this branch's view of it.
                var meta = meta as PolygonMeta
                // Holes are only drawn while the polygon holes feature flag is on
                if (!global.featureFlagSettings.checkFlag(FeatureFlag.POLY_MARKUP_HOLES)) {
                    // The data class copy builds a new PolygonMeta with holes set to null, so the
                    // caller's metadata object is not modified.
                    meta = meta.copy(holes = null)
                }
                (Stencil.polygonGeometry(
                        meta.points,
                        meta.fill.toFoundationColor(),
                        meta.strokeParams,
                        meta.holes))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.POLYLINE -> {
                meta as PolylineMeta
                (Stencil.polylineGeometry(meta.points, meta.strokeParams, surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.POLYGON_AREA_MEASURE -> {
                // Two labels are passed. The first is measurementString. The second is the
                // perimeter from calculateClosedShapeLength, formatted as a length. For example, a
                // 3 by 4 rectangle of points gives a perimeter of 14 units before calibration. A
                // NaN measurementInUnits sets isInvalid, and `type` is passed through to the
                // builder.
                meta as PolygonMeasureMeta
                (Stencil.polygonMeasureGeometry(
                        meta.points,
                        meta.fill.toFoundationColor(),
                        measurementString,
                        calibrationContext.lengthHumanString(Vector.calculateClosedShapeLength(meta.points)),
                        meta.isClosed,
                        type,
                        meta.strokeParams,
                        surfaceContext,
                        null,
                        isInvalid = meta.measurementInUnits.isNaN(),
                        fontSize = meta.fontSize,
                        textFill = meta.textFill?.toFoundationColor()))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.POLYLINE_MEASURE -> {
                // No precomputed string is passed here. The builder receives the calibration
                // context and the isClosed flag instead, so measurementString goes unused for this
                // type.
                meta as PolylineMeasureMeta
                (Stencil.polylineMeasureGeometry(
                        meta.points,
                        meta.isClosed,
                        calibrationContext,
                        meta.strokeParams,
                        surfaceContext,
                        null,
                        fontSize = meta.fontSize,
                        textFill = meta.textFill?.toFoundationColor()))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.TEXT -> {
                meta as TextMeta
                (Stencil.textGeometry(
                        meta.width,
                        meta.height,
                        meta.fill.toFoundationColor(),
                        meta.textParams,
                        meta.strokeParams,
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            // A null rx or ry corner value is replaced by `0.sfpt` before the call, so the builder
            // always receives non-null corner values.
            PgbsType.RECT -> {
                meta as RectMeta
                (Stencil.rectGeometry(
                        meta.width,
                        meta.height,
                        meta.rx ?: 0.sfpt,
                        meta.ry ?: 0.sfpt,
                        meta.fill.toFoundationColor(),
                        meta.textParams,
                        meta.strokeParams,
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.RECT_MEASURE -> {
                meta as RectMeasureMeta
                (Stencil.rectMeasureGeometry(
                        Vector(0f, 0f),
                        meta.width,
                        meta.height,
                        meta.fill.toFoundationColor(),
                        meta.strokeParams,
                        measurementString,
                        surfaceContext,
                        null,
                        fontSize = meta.fontSize,
                        textFill = meta.textFill?.toFoundationColor()))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.STAMP -> {
                meta as StampMeta
                (Stencil.stampGeometry(
                        meta.elements,
                        meta.width,
                        meta.height,
                        meta.fill?.toFoundationColor(),
                        meta.color.toFoundationColor(),
                        meta.textOpacity,
                        meta.strokeParams,
                        meta.rx,
                        meta.ry,
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.SVG -> {
                meta as SvgMeta
                (SvgGeometry.makeFrom(
                        Vector(0f, 0f),
                        meta.width,
                        meta.height,
                        meta.svgElement,
                        meta.fill.toFoundationColor(),
                        meta.stroke.toFoundationColor(),
                        surfaceContext))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.X -> {
                // The X shape takes only width, height and stroke parameters, with no surface
                // context.
                meta as XMeta
                (Stencil.xGeometry(meta.width, meta.height, meta.strokeParams))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            PgbsType.CALIBRATION -> {
                meta as CalibrationMeta
                (Stencil.calibrationGeometry(meta.points, meta.strokeParams, surfaceContext, null))
                        .let { stencilGeometry ->
                            ChildrenNodes(stencilGeometry, stencilGeometry)
                        }
            }
            // These two types skip the cast entirely, so any metadata class is accepted. Both
            // slots are empty lists, like the initial value given to the base class.
            PgbsType.REVIEW_STAMP,
            PgbsType.UNKNOWN ->
                ChildrenNodes(listOf(), listOf())
        }
    }
}
