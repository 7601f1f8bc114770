/*
 * Keeps a polyline as a platform Path together with its point lists, style and transform. Bounds
 * are not computed from the Path; they come from a PgbsPolyline built once from the same values.
 */
package com.ixlebex.android.annotations

import android.graphics.Path
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector

data class PgbsPolylineElement(
    val points: List<List<Vector>>,
    val path: Path,
    override val strokeParams: StrokeParams,
    override val transform: Matrix
) : PgbsElementExt {
    /**
     * Built once at construction; the nested point lists are joined into one list, so breaks
     * between sublists are lost in this element.
     */
    override val origElement: PgbsElement = PgbsPolyline(points.flatten(), strokeParams, transform)

    override val boundingBox: RectangularArea
        get() = origElement.boundingBox

    /**
     * Rounds every point and the transform, but passes the Path along as is, without rounding it.
     */
    override fun round(decimals: Int): PgbsElement {
        return PgbsPolylineElement(
                points = points.map { it.map { p -> p.round(decimals) } },
                path = path,
                strokeParams = strokeParams,
                transform = transform.round(decimals)
        )
    }
}
