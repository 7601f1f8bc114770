/*
 * Translates an SVG presentation element's stroke attributes into StrokeParams. It maps the join
 * and cap enums and converts lengths through a matrix and a SurfaceContext into surface points.
 */
@file:JvmName("SvgGeometryKt")

package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.StrokeLineCap
import com.ixlebex.av2foundation.annotations.StrokeLineJoin
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.svg.library.SvgLib
import com.ixlebex.av2foundation.svg.library.SvgPresentationElement
import com.ixlebex.av2foundation.svg.library.SvgStrokeLineCap
import com.ixlebex.av2foundation.svg.library.SvgStrokeLineJoin
import com.ixlebex.av2foundation.svg.library.stroke
import com.ixlebex.av2foundation.svg.library.strokeDashArray
import com.ixlebex.av2foundation.svg.library.strokeLineCap
import com.ixlebex.av2foundation.svg.library.strokeLineJoin
import com.ixlebex.av2foundation.svg.library.strokeMiterLimit
import com.ixlebex.av2foundation.svg.library.strokeWidth

/**
 * Any join value other than the three listed falls back to MITER.
 */
@SvgLib
internal fun SvgStrokeLineJoin.toAv2fType() = when (this) {
    SvgStrokeLineJoin.Bevel -> StrokeLineJoin.BEVEL
    SvgStrokeLineJoin.Miter -> StrokeLineJoin.MITER
    SvgStrokeLineJoin.Round -> StrokeLineJoin.ROUND
    else -> StrokeLineJoin.MITER
}

/**
 * Each of the three cap values maps to its same-named type with no fallback branch.
 */
@SvgLib
internal fun SvgStrokeLineCap.toAv2fType() = when (this) {
    SvgStrokeLineCap.Butt -> StrokeLineCap.BUTT
    SvgStrokeLineCap.Round -> StrokeLineCap.ROUND
    SvgStrokeLineCap.Square -> StrokeLineCap.SQUARE
}

/**
 * The length is transformed as the vector (value, 0) and only x is kept, so only the matrix's
 * horizontal effect applies. For example, 2 under an x scale of 3 becomes 6 units before
 * unitToPoints.
 */
@SvgLib
internal fun Float.toSurfacePoints(documentToUnitsScale: Matrix, surfaceContext: SurfaceContext) = with(Vector(this, 0f).transform(documentToUnitsScale)) {
    surfaceContext.unitToPoints(x)
}

/**
 * A missing stroke yields a transparent stroke with every other field at StrokeParams defaults.
 * Otherwise the width and each dash entry are converted through the matrix, while the miter limit
 * goes through sfpt without it.
 */
@SvgLib
internal fun SvgPresentationElement.strokeParams(documentToSurfaceUnits: Matrix, surfaceContext: SurfaceContext): StrokeParams =
    stroke.let {
        if (it == null)
            StrokeParams(stroke = transparent())
        else StrokeParams(
            stroke = it,
            strokeWidth = strokeWidth.toSurfacePoints(documentToSurfaceUnits, surfaceContext),
            strokeLineJoin = strokeLineJoin.toAv2fType(),
            strokeMiterLimit = strokeMiterLimit.sfpt,
            strokeDashArray = strokeDashArray.map { dash ->  dash.toSurfacePoints(documentToSurfaceUnits, surfaceContext) },
            strokeLineCap = strokeLineCap.toAv2fType()
        )
    }
