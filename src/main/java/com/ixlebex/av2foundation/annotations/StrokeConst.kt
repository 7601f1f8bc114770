/*
 * Read-only stroke attributes, with style fields kept as nullable strings, plus strokeParams,
 * which turns them into a typed StrokeParams.
 */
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
     * Rebuilt on every read; each null optional field falls back to its StrokeParams default.
     */
    val strokeParams: StrokeParams get() =
            StrokeParams(
                    stroke = Color(stroke.red, stroke.green, stroke.blue, stroke.alpha),
                    strokeWidth = strokeWidth,
                    strokeLineCap = strokeLineCap?.let {
                        // The name is uppercased first, so "round" maps to ROUND; an unknown name
                        // makes valueOf throw.
                        StrokeLineCap.valueOf(it.uppercase())
                    } ?: StrokeParams.defaultStrokeLineCap,
                    strokeLineJoin = strokeLineJoin?.let {
                        StrokeLineJoin.valueOf(it.uppercase())
                    } ?: StrokeParams.defaultStrokeLineJoin,
                    strokeMiterLimit = strokeMiterLimit ?: StrokeParams.defaultStrokeMiterLimit,
                    strokeDashArray = strokeDashArray ?: StrokeParams.defaultStrokeDashArray)
}
