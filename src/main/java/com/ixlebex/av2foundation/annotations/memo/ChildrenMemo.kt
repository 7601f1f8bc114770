/*
 * Builds the child nodes for one annotation from its type, meta and contexts. When meta is
 * AreaMeasurable or LengthMeasurable, calculate first turns its measurement into a readable string
 * through the calibration context. It then picks a Stencil geometry builder by type for the
 * measure and calibration types. Each of these returns one list that serves as both render and hit
 * nodes. Every other type is handed to elementsMemo, whose result is returned unchanged. The
 * convenience get packs its arguments into ChildrenInputs and passes them to Memo's get, with an
 * empty ChildrenNodes given to Memo as the initial value.
 */
package com.ixlebex.av2foundation.annotations.memo

import com.ixlebex.av2foundation.Memo
import com.ixlebex.av2foundation.annotations.AreaMeasurable
import com.ixlebex.av2foundation.annotations.CalibrationMeta
import com.ixlebex.av2foundation.annotations.FreeFormAreaMeasureMeta
import com.ixlebex.av2foundation.annotations.FreeFormLineMeasureMeta
import com.ixlebex.av2foundation.annotations.LengthMeasurable
import com.ixlebex.av2foundation.annotations.LineMeasureMeta
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.annotations.RectMeasureMeta
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.i18n.Translations
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.stencils.Stencil

/**
 * A fresh ElementsMemo is created by default, and the caller may pass one in instead.
 */
class ChildrenMemo(
    val elementsMemo: ElementsMemo = ElementsMemo()
) : Memo<ChildrenInputs, ChildrenNodes>(
    ChildrenNodes(
        renderNodes = listOf(),
        hitNodes = listOf()
    )
) {

    /**
     * Takes its arguments in the same order as ChildrenInputs' fields and passes them to it
     * positionally.
     */
    fun get(
        screenContext: ScreenContext,
        type: PgbsType,
        meta: Meta,
        surfaceContext: SurfaceContext,
        calibrationContext: CalibrationContext,
        translations: Translations,
        selected: Boolean
    ): ChildrenNodes {
        return get(
            ChildrenInputs(
                screenContext,
                type,
                meta,
                surfaceContext,
                calibrationContext,
                translations,
                selected
            )
        )
    }

    override fun calculate(input: ChildrenInputs): ChildrenNodes {
        // Destructuring matches by position, not by name, so these variables follow the field
        // order of ChildrenInputs.
        val (screenContext, type, meta, surfaceContext, calibrationContext, translations, selected) = input

        // This stays null when meta is neither measurable type. AreaMeasurable is tested first, so
        // a meta that implements both gets an area string.
        var measurementStr: String? = null
        if (meta is AreaMeasurable) {
            measurementStr = calibrationContext.areaHumanString(meta.measurementInUnits)
        } else if (meta is LengthMeasurable) {
            measurementStr = calibrationContext.lengthHumanString(meta.measurementInUnits)
        }

        // Each branch casts meta to the class its type implies. If the type and meta class do not
        // match, the cast throws ClassCastException.
        val childrenNodes = when (type) {
            PgbsType.FREEFORM_LINE_MEASURE -> {
                meta as FreeFormLineMeasureMeta
                // Free-form shapes draw from transformedPoints, while the other measure types pass
                // points.
                Stencil.freeFormMeasureGeometry(
                    points = meta.transformedPoints,
                    strokeParams = meta.strokeParams,
                    content = measurementStr,
                    surfaceContext = surfaceContext,
                    screenContext = screenContext,
                    fontSize = meta.fontSize,
                    meta.textFill?.toFoundationColor()
                )
            }
            PgbsType.FREEFORM_AREA_MEASURE -> {
                meta as FreeFormAreaMeasureMeta
                // No precomputed string is passed here. The builder gets calibrationContext and
                // the INVALID_SHAPE text instead.
                Stencil.freeFormAreaGeometry(
                    points = meta.transformedPoints,
                    strokeParams = meta.strokeParams,
                    calibrationContext = calibrationContext,
                    invalidShapeString = translations.INVALID_SHAPE,
                    surfaceContext = surfaceContext,
                    screenContext = screenContext,
                    fill = meta.fill.toFoundationColor(),
                    fontSize = meta.fontSize,
                    meta.textFill?.toFoundationColor()
                )
            }
            PgbsType.CALIBRATION -> {
                meta as CalibrationMeta
                Stencil.calibrationGeometry(
                    meta.points,
                    meta.strokeParams,
                    surfaceContext,
                    screenContext
                )
            }
            PgbsType.LINE_MEASURE -> {
                meta as LineMeasureMeta
                Stencil.lineMeasureGeometry(
                    meta.points,
                    meta.strokeParams,
                    measurementStr,
                    surfaceContext,
                    screenContext,
                    meta.fontSize,
                    meta.textFill?.toFoundationColor()
                )
            }
            PgbsType.RECT_MEASURE -> {
                meta as RectMeasureMeta
                // The rectangle is always built at the origin (0, 0), and only its size comes from
                // meta.
                Stencil.rectMeasureGeometry(
                    origin = Vector(0f, 0f),
                    width = meta.width,
                    height = meta.height,
                    fill = meta.fill.toFoundationColor(),
                    strokeParams = meta.strokeParams,
                    content = measurementStr,
                    surfaceContext = surfaceContext,
                    screenContext = screenContext,
                    fontSize = meta.fontSize,
                    meta.textFill?.toFoundationColor()
                )
            }
            PgbsType.POLYGON_AREA_MEASURE -> {
                meta as PolygonMeasureMeta
                // A NaN measurement replaces the area text with INVALID_SHAPE and sets the invalid
                // flag. The perimeter text is always computed as a closed-shape length, even when
                // isClosed is false.
                Stencil.polygonMeasureGeometry(
                    meta.points,
                    meta.fill.toFoundationColor(),
                    areaMeasureText = if (meta.measurementInUnits.isNaN()) translations.INVALID_SHAPE else measurementStr,
                    calibrationContext.lengthHumanString(Vector.calculateClosedShapeLength(meta.points)),
                    meta.isClosed,
                    type,
                    meta.strokeParams,
                    surfaceContext,
                    screenContext,
                    meta.measurementInUnits.isNaN(),
                    fontSize = meta.fontSize,
                    meta.textFill?.toFoundationColor()
                )
            }
            PgbsType.POLYLINE_MEASURE -> {
                meta as PolylineMeasureMeta
                // Like the free-form area branch, this receives calibrationContext rather than
                // measurementStr.
                Stencil.polylineMeasureGeometry(
                    meta.points,
                    meta.isClosed,
                    calibrationContext,
                    meta.strokeParams,
                    surfaceContext,
                    screenContext,
                    meta.fontSize,
                    meta.textFill?.toFoundationColor()
                )
            }
            else -> {
                // This returns straight from calculate and skips the wrapping below. Only this
                // path uses selected.
                return elementsMemo.get(type, meta, surfaceContext, calibrationContext, selected)
            }
        }

        // Assigning the same list to both fields compiles only because PgbsElement is a subtype of
        // HitNode, so every rendered element is also hit-testable.
        return ChildrenNodes(
            renderNodes = childrenNodes,
            hitNodes = childrenNodes
        )
    }
}
