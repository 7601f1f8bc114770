package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.helpers.Color

interface StrokeConst {
    val strokeWidth: SurfacePoints
    val strokeLineCap: String?
    val strokeDashArray: List<SurfacePoints>?
    val strokeLineJoin: String?
    val strokeMiterLimit: SurfacePoints?
    val stroke: AnnotationColorJson

    /**
     * Null optional fields fall back to the StrokeParams defaults.
     */
    fun getStrokeParams(): StrokeParams =
            StrokeParams(
                    color = Color(stroke.red, stroke.green, stroke.blue, stroke.alpha),
                    width = strokeWidth,
                    lineCap = strokeLineCap?.let {
                        // Upper-cased first, so "round" gives ROUND; an unknown name throws
                        // IllegalArgumentException instead of using the default.
                        StrokeLineCap.valueOf(it.uppercase())
                    } ?: StrokeParams.defaultStrokeLineCap,
                    lineJoin = strokeLineJoin?.let {
                        StrokeLineJoin.valueOf(it.uppercase())
                    } ?: StrokeParams.defaultStrokeLineJoin,
                    miterLimit = strokeMiterLimit ?: StrokeParams.defaultStrokeMiterLimit,
                    dashArray = strokeDashArray ?: StrokeParams.defaultStrokeDashArray)
}
