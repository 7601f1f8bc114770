/*
 * A polyline annotation element that keeps its points in local coordinates and places them with a
 * transform whose inverse is computed and stored at construction, so a singular transform fails
 * when the element is created. Hit testing comes in three forms. The display form draws the points
 * untransformed inside a group that carries the transform. The point test maps the query point
 * back into local space with the stored inverse. The rectangle test maps the points forward into
 * annotation space.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.LineSegment
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.MatrixSerializer
import com.ixlebex.av2foundation.geometry.Polyline
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.tools.SelectionType
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class PgbsPolyline(
    override val points: List<Vector>,
    override val strokeParams: StrokeParams,
    @Serializable(with = MatrixSerializer::class) override val transform: Matrix,
    override val key: String? = null
) : PgbsElement, PointsElement {
    // Serialized, but not part of equals/hashCode/copy
    @Serializable(with = MatrixSerializer::class)
    private val inverseTransform: Matrix = transform.inverted ?: error("determinant of transform cannot be 0")

    /**
     * Built once on first access; the points list cannot change, so the array stays in step with
     * it.
     */
    override val pointsArray: Array<Vector> by lazy { points.toTypedArray() }
    override val pointsHashCode: Int by lazy { points.hashCode() }

    override fun toHitNodeDisplay(
        surfaceContext: SurfaceContext,
        tolerance: SurfacePoints,
    ): SceneNode {
        // The circle's diameter covers the tolerance on both sides plus the stroke width, all in
        // surface units. For example, a tolerance of 4 units and a stroke of 2 give a side of 10.
        val dim = surfaceContext.pointsToUnit(tolerance)
        val sw = surfaceContext.pointsToUnit(strokeParams.strokeWidth)
        val side = 2 * dim + sw

        val ellipse = PgbsEllipse(
            side,
            side,
            hitNodeColor,
            StrokeParams(stroke = transparent()),
            Matrix.identity()
        )

        // Half the side, so translating by the point minus this offset centres the circle on the
        // vertex; with the numbers above the offset is 5.
        val ellipseCenter = dim + sw / 2f

        // A single point has no segments, so only its ellipse is returned, in a group carrying the
        // element transform. An empty list yields an empty group.
        if (points.size == 1) {
            // Each call puts a random UUID in the group key, so two calls never produce equal
            // keys.
            return SceneGroup(
                renderNodes = listOf<HitNode>(
                    ellipse.copy(
                        transform = Matrix.translate(points[0] - Vector(ellipseCenter, ellipseCenter)),
                        key = "$key-ellipse-start-0-hitnode"
                    )
                ),
                key = "$key-hit-group-${UUID.randomUUID()}",
                transform = transform
            )
        }
        // Each point that has a successor emits its segment and an end circle, and only the first
        // also emits a start circle. So n points give n-1 lines and n circles, for example 2 lines
        // and 3 circles for 3 points.
        return points
            .mapIndexedNotNull<_, List<HitNode>> { indexOfPoint, start ->
                if (indexOfPoint + 1 < points.count()) {
                    // The hit line widens the stroke by the tolerance on each side, adding the
                    // tolerance in points rather than converted units.
                    listOfNotNull(
                        PgbsLine(
                            x1 = start.x,
                            y1 = start.y,
                            x2 = points[indexOfPoint + 1].x,
                            y2 = points[indexOfPoint + 1].y,
                            strokeParams = strokeParams.copy(
                                stroke = hitNodeColor,
                                strokeWidth = strokeParams.strokeWidth + tolerance * 2f
                            ),
                            transform = Matrix.identity()
                        ),
                        if (indexOfPoint == 0) {
                            ellipse.copy(
                                transform = Matrix.translate(points[indexOfPoint] - Vector(ellipseCenter, ellipseCenter)),
                                key = "$key-ellipse-start-$indexOfPoint-hitnode"
                            )
                        } else {
                            null
                        },
                        ellipse.copy(
                            transform = Matrix.translate(points[indexOfPoint + 1] - Vector(ellipseCenter, ellipseCenter)),
                            key = "$key-ellipse-end-$indexOfPoint-hitnode"
                        )
                    )
                } else {
                    // The last point has no following point and so starts no segment.
                    null
                }
            }
            .flatten()
            .let { nodes ->
                SceneGroup(
                    renderNodes = nodes,
                    key = "$key-hit-group-${UUID.randomUUID()}",
                    transform = transform
                )
            }
    }

    /**
     * Because copy runs the constructor, the inverse is rebuilt from the rounded transform, and
     * rounding into a singular matrix throws.
     */
    override fun round(decimals: Int): PgbsPolyline {
        return copy(
            points = points.map { it.round(decimals) },
            transform = transform.round(decimals)
        )
    }

    override fun checkHit(
        point: Vector,
        surfaceContext: SurfaceContext,
        tolerance: Float
    ): HitNodeResult {
        // Bringing the query point into local space lets the stored points be compared without
        // transforming each one.
        val txPt = point.transform(inverseTransform)
        // The reach is half the stroke width converted to units plus the tolerance, which is
        // already a unit value.
        val dim = surfaceContext.pointsToUnit(strokeParams.strokeWidth / 2) + tolerance
        return HitNodeResult(Polyline.borders(points, txPt, dim))
    }

    override fun checkIntersects(
        rectInAnnotationCoords: RectangularArea,
        surfaceContext: SurfaceContext
    ): Boolean {
        // zipWithNext pairs neighbours, so a single point yields no segments and can match only
        // through the bounding-box test.
        val txedLines = points
            .map { it.transform(transform) }
            .zipWithNext { a, b -> LineSegment(a, b) }
        // The element is selected when the positive-span form of the rectangle fully contains its
        // bounding box or crosses any segment.
        return rectInAnnotationCoords.toPositiveSpan().containsRect(boundingBox) ||
            rectInAnnotationCoords.intersectsLineSegments(txedLines)
    }
}
