/*
 * Base for annotations drawn from point lists: each inner list becomes one polyline in a Path that
 * is built once, on first access to path, through the overridable createPath.
 */
package com.ixlebex.android.annotations

import android.graphics.Path
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector

abstract class PgbsPointsElement(val points: List<List<Vector>>, override val strokeParams: StrokeParams, override val transform: Matrix): PgbsElementExt {
    val path: Path by lazy {
        createPath(points)
    }

    open fun createPath(points: List<List<Vector>>): Path {
        val path = Path()
        points.forEach { sequence ->
            sequence.withIndex().forEach { (i, pt) ->
                if (i == 0) {
                    path.moveTo(pt.x, pt.y)
                }
                else {
                    path.lineTo(pt.x, pt.y)
                }
            }
        }
        return path
    }
}
