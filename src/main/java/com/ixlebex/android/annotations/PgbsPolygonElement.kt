/*
 * Polygon annotation that draws its vertices as a single closed contour, reusing the polyline
 * builder of PgbsPointsElement and closing the result.
 */
package com.ixlebex.android.annotations

import android.graphics.Path
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color

data class PgbsPolygonElement(val pts: List<Vector>, val fill: Color, override val strokeParams: StrokeParams, override val transform: Matrix): PgbsPointsElement(listOf(pts), strokeParams, transform) {
    /**
     * The bounding box comes from this foundation polygon built with the same values.
     */
    override val origElement: PgbsElement = PgbsPolygon(pts, fill, strokeParams, transform)

    override fun createPath(points: List<List<Vector>>): Path {
        val path = super.createPath(points)
        // close joins the last vertex back to the first.
        path.close()
        return path
    }

    override val boundingBox: RectangularArea get() = origElement.boundingBox

    override fun round(decimals: Int): PgbsElement {
        // Rounds every vertex and the transform; the copy builds its own path lazily.
        val newPts = pts.map { it.round(decimals) }
        return PgbsPolygonElement(newPts, fill, strokeParams, transform.round(decimals))
    }
}
