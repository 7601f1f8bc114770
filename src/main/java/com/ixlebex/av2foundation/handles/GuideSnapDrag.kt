/*
 * Describes a drag that ended snapped to guides, and draws each snap line as a dashed guideline.
 * Drawing goes through children, which sizes the stroke from the screen context it is given. The
 * lazy elements list is that same output, computed once for a ScreenContext built from 1.0f.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.times
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.FullLine
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.autodeskBlue700
import com.ixlebex.av2foundation.measurements.ScreenContext

data class GuideSnapDrag(
    val snapPoint: Vector,
    val snapLines: List<FullLine>
) : DragResolution() {
    companion object {
        /**
         * One screen point, turned into surface points for each screen context before it is used
         * as the stroke width.
         */
        private val GUIDELINE_STROKE_WIDTH = 1.scpt

        private fun guidelineStrokeParams(screenContext: ScreenContext): StrokeParams {
            val guidelineStrokeWidthSp =
                screenContext.screenPointsToSurfacePoints(GUIDELINE_STROKE_WIDTH)
            // Dashes and gaps are each five stroke widths long, so the pattern scales with the
            // stroke: a width of 2 surface points gives 10 on and 10 off.
            return StrokeParams(
                stroke = autodeskBlue700(),
                strokeWidth = guidelineStrokeWidthSp,
                strokeDashArray = listOf(5f * guidelineStrokeWidthSp, 5f * guidelineStrokeWidthSp)
            )
        }
    }

    /**
     * Computed on first access and then kept, so only children reflects a different screen
     * context.
     */
    override val elements: List<PgbsElement> by lazy {
        children(ScreenContext(1.0f))
    }

    override fun children(screenContext: ScreenContext): List<PgbsElement> {
        val strokeParams = guidelineStrokeParams(screenContext)
        return snapLines.map {
            // The drawn line spans ten times the A-to-B vector and is centred on pointA: for
            // A=(1,1) and B=(2,1), n is (1,0) and the line runs from (-4,1) to (6,1).
            val n = it.pointB - it.pointA
            val lineScalar = 5f
            PgbsLine(
                x1 = it.pointA.x - (lineScalar * n.x),
                y1 = it.pointA.y - (lineScalar * n.y),
                x2 = it.pointA.x + (lineScalar * n.x),
                y2 = it.pointA.y + (lineScalar * n.y),
                strokeParams = strokeParams,
                transform = Matrix.identity()
            )
        }
    }
}
