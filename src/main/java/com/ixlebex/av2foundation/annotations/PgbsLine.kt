/*
 * Represents a serializable line annotation between two points in its own coordinates, placed on
 * the surface by an affine transform. The inverse of that transform is computed once at
 * construction. Hit and selection tests use it to map query points and rectangles into the line's
 * coordinates. Hit display is a scene group under the same transform, holding a widened line and
 * two filled discs at the endpoints.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.LineSegment
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.roundFloat
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.tools.SelectionType
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class PgbsLine(
    val x1: Float,
    val y1: Float,
    val x2: Float,
    val y2: Float,
    override val strokeParams: StrokeParams,
    override val transform: Matrix,
    override val key: String? = null,
) : PgbsElement, WidthHeightElement {

    /**
     * Construction throws when the transform is not invertible; copy and round also build new
     * instances, so they throw in the same case.
     */
    private val inverseTransform = transform.inverted ?: throw IllegalStateException(
        "determinant of transform cannot be 0")

    /**
     * Width and height are signed: with x1 = 10 and x2 = 4 the width is -6.
     */
    override val width: Float
        get() = x2 - x1

    override val height: Float
        get() = y2 - y1

    override fun round(decimals: Int) = PgbsLine(
        x1 = roundFloat(x1, decimals),
        y1 = roundFloat(y1, decimals),
        x2 = roundFloat(x2, decimals),
        y2 = roundFloat(y2, decimals),
        strokeParams = strokeParams,
        transform = transform.round(decimals),
        key = key,
    )

    override fun toHitNodeDisplay(surfaceContext: SurfaceContext, tolerance: SurfacePoints): SceneNode {
        // The inner line uses the identity transform because the enclosing group already applies
        // this.transform, which would otherwise be applied twice; the stroke grows by the
        // tolerance on each side.
        val displayLine = copy(
            strokeParams = strokeParams.copy(
                hitNodeColor,
                strokeParams.strokeWidth + tolerance * 2f
            ),
            transform = Matrix.identity()
        )
        val epColorParams = StrokeParams(transparent())

        // Each endpoint disc's radius is the tolerance plus half the stroke width, both in units:
        // 2 units plus half of 2 units gives radius 3 and diameter 6. Each disc is translated by
        // the radius so it is centred on its endpoint.
        val toleranceInUnits = surfaceContext.pointsToUnit(tolerance)
        val strokeWInUnits = surfaceContext.pointsToUnit(strokeParams.strokeWidth)
        val radius = toleranceInUnits + (strokeWInUnits / 2f)
        val diameter = radius * 2f

        val ep1 = PgbsEllipse(
            width = diameter,
            height = diameter,
            fill = hitNodeColor,
            strokeParams = epColorParams,
            transform = Matrix.translate(Vector(x1 - radius, y1 - radius))
        )
        val ep2 = PgbsEllipse(
            width = diameter,
            height = diameter,
            fill = hitNodeColor,
            strokeParams = epColorParams,
            transform = Matrix.translate(Vector(x2 - radius, y2 - radius))
        )
        // The random suffix gives each call a distinct key; when key is null the string starts
        // with "null".
        return SceneGroup(listOf(displayLine, ep1, ep2), this.transform, key = "$key-hit-group-${UUID.randomUUID()}")
    }

    override val boundingBox: RectangularArea get() {
        val p1 = Vector(x1, y1).transform(transform)
        val p2 = Vector(x2, y2).transform(transform)
        // Taking min and max keeps the size non-negative whatever the endpoint order. The
        // endpoints alone give the full extent, because an affine map sends the segment to a
        // segment.
        val p1X = Math.min(p1.x, p2.x)
        val p1Y = Math.min(p1.y, p2.y)
        val p2X = Math.max(p1.x, p2.x)
        val p2Y = Math.max(p1.y, p2.y)
        val topLeft = Vector(p1X, p1Y)
        val size = Vector(p2X, p2Y) - topLeft
        return RectangularArea(topLeft, size)

    }

    override fun checkHit(point: Vector, surfaceContext: SurfaceContext, tolerance: Float): HitNodeResult {
        // point in annotation coords
        val transformedPoint = point.transform(inverseTransform)
        // Here the tolerance is already in units, and only the stroke width is converted from
        // points.
        val radius = tolerance + surfaceContext.pointsToUnit(strokeParams.strokeWidth / 2)
        return HitNodeResult(LineSegment.borders(
            start = Vector(x1, y1),
            end = Vector(x2, y2),
            p = transformedPoint,
            maxDistance = radius
        ))
    }

    override fun checkIntersects(rectInAnnotationCoords: RectangularArea, surfaceContext: SurfaceContext): Boolean {
        val selectionArea = rectInAnnotationCoords.toPositiveSpan().transform(inverseTransform)
        val borders = selectionArea.toLineSegments()
        val point1 = Vector(x1, y1)
        val point2 = Vector(x2, y2)
        val line = LineSegment(point1, point2)
        // The endpoint test catches a line lying wholly inside the area, which crosses none of its
        // borders.
        return if (selectionArea.contains(point1) || selectionArea.contains(point2))
            true
        else {
            borders.any { border -> border.intersects(line) }
        }
    }
}
