/*
 * Describes a polygon annotation that stores its outline, optional holes, fill and stroke in
 * untransformed coordinates, plus one affine transform. For hit display it builds a group with one
 * widened line per edge, an ellipse at each vertex and, when the fill is visible, a recoloured
 * copy of itself; the group carries the shape transform. Point hit tests map the point back
 * through the inverse transform before testing against borders and areas. Rectangle tests work on
 * edges mapped forward through the transform. The inverse is computed at construction, so a
 * transform with determinant 0 makes creation throw IllegalStateException.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.LineSegment
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneGroup
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.sfpt
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class PgbsPolygon(
    override val points: List<Vector>,
    override val fill: Color,
    override val strokeParams: StrokeParams,
    override val transform: Matrix,
    override val key: String? = null,
    override val holes: List<List<Vector>>? = null
) : PgbsElement, PointsElement, FillElement, HolesElement {

    //----------------------------------------------------------------------------------------------
    //
    //   Untransformed points
    //
    //----------------------------------------------------------------------------------------------

    override val pointsArray: Array<Vector> by lazy { points.toTypedArray() }
    /**
     * Computed once, on first access, from the list's contents.
     */
    override val pointsHashCode: Int by lazy { points.hashCode() }

    /**
     * A null holes list stays null here instead of becoming an empty array.
     */
    override val holesArray: Array<Array<Vector>>? by lazy {
         holes?.map { it.toTypedArray() }?.toTypedArray()
    }

    //----------------------------------------------------------------------------------------------
    //
    //   Transform
    //
    //----------------------------------------------------------------------------------------------

    private val inverseTransform: Matrix =
        checkNotNull(transform.inverted) { "determinant of transform cannot be 0" }

    //----------------------------------------------------------------------------------------------
    //
    //   Hit node display
    //
    //----------------------------------------------------------------------------------------------

    override fun toHitNodeDisplay(
        surfaceContext: SurfaceContext,
        tolerance: SurfacePoints
    ): SceneNode {

        // Both values are converted from surface points to annotation units so that the ellipse
        // size below is in the same units as the points.
        val toleranceUnits =
            surfaceContext.pointsToUnit(tolerance)
        val strokeOffsetUnits =
            surfaceContext.pointsToUnit(strokeParams.strokeWidth)

        // The diameter covers the tolerance on both sides plus the full stroke width; for example,
        // a tolerance of 4 units and a stroke of 2 units give 4 * 2 + 2 = 10.
        val ellipseWidth =
            (toleranceUnits * 2) + strokeOffsetUnits
        val ellipseParams = StrokeParams(transparent())
        val ellipseTransform = Matrix.identity()
        val ellipseHeight = ellipseWidth
        val pivot = PgbsEllipse(
            ellipseWidth,
            ellipseHeight,
            hitNodeColor,
            ellipseParams,
            ellipseTransform
        )
        // This is half of ellipseWidth (4 + 2 / 2 = 5 for the example above), so each translation
        // below moves the ellipse back by half its size on both axes from the vertex.
        val ellipseOffsetPoints = toleranceUnits + (strokeOffsetUnits / 2f)
        // A single point has no edges, so it gets just one ellipse with the same group transform
        // and key pattern.
        if (points.size == 1) {
            return SceneGroup(listOf<HitNode>(pivot.copy(
                transform = Matrix.translate(
                    points[0] - Vector(
                        ellipseOffsetPoints,
                        ellipseOffsetPoints
                    )
                ),
                key = "$key-ellipse-start-0-hitnode"
            )), transform = transform, key = "$key-hit-group-${UUID.randomUUID()}")
        }

        // Each index yields the edge to the next point, and the last index wraps to points[0] so
        // the outline is closed. Index 0 also adds a start ellipse, and every edge adds an ellipse
        // at its end. Three points give 3 lines and 4 ellipses, and the last ellipse sits on the
        // first vertex again. An empty list yields no nodes.
        val outlineHitNodes = points.flatMapIndexed { index, point ->
            val endIndex = index + 1
            val (x1, y1) = point;
            val (x2, y2) = if (endIndex == points.size) points[0] else points[endIndex]
            // The line is widened by the tolerance on each side. Both values are in surface
            // points, like strokeWidth.
            val lineParams = strokeParams.copy(
                stroke = hitNodeColor,
                strokeWidth = strokeParams.strokeWidth + (tolerance * 2f)
            )
            // Identity, because the enclosing group applies the shape transform once to every
            // child.
            val lineTransform = Matrix.identity()

            mutableListOf<HitNode>(
                PgbsLine(
                    x1,
                    y1,
                    x2,
                    y2,
                    lineParams,
                    lineTransform
                )
            ).also { nodes ->
                if (index == 0) {
                    nodes.add(
                        pivot.copy(
                            transform = Matrix.translate(
                                point - Vector(
                                    ellipseOffsetPoints,
                                    ellipseOffsetPoints
                                )
                            ),
                            key = "$key-ellipse-start-$index-hitnode"
                        )
                    )
                }
                nodes.add(
                    pivot.copy(
                        transform = Matrix.translate(
                            Vector(x2, y2) - Vector(
                                ellipseOffsetPoints,
                                ellipseOffsetPoints
                            )
                        ),
                        key = "$key-ellipse-end-$index-hitnode"
                    )
                )
            }
        }

        val fill = fill
        // A fill with alpha 0 adds no area node, so only the outline can be hit. Otherwise copy
        // keeps the points, holes and key and swaps in the hit colour, no stroke and the identity
        // transform.
        val fillHitNodes =
            if (fill.a == 0f) emptyList()
            else listOf(
                copy(
                    fill = hitNodeColor,
                    strokeParams = StrokeParams(
                        stroke = transparent(),
                        strokeWidth = 0f.sfpt
                    ),
                    transform = Matrix.identity()
                )
            )
        val polygonHitGroup = outlineHitNodes + fillHitNodes

        // The random UUID gives the group a different key on every call.
        return SceneGroup(
            renderNodes = polygonHitGroup,
            transform = transform, // Apply the shape transform to the hit nodes
            key = "$key-hit-group-${UUID.randomUUID()}"
        )
    }

    //----------------------------------------------------------------------------------------------
    //
    //   Rounding
    //
    //----------------------------------------------------------------------------------------------

    override fun round(decimals: Int): PgbsPolygon {
        // Only coordinates and the matrix are rounded; fill, stroke and key pass through
        // unchanged. The new instance computes its inverse again, so rounding that leaves a
        // determinant of 0 throws.
        return PgbsPolygon(
            points = points.map { it.round(decimals) },
            fill = fill,
            strokeParams = strokeParams,
            transform = transform.round(decimals),
            key = key,
            holes = holes?.map { hole -> hole.map { it.round(decimals) } }
        )
    }

    //----------------------------------------------------------------------------------------------
    //
    //   Hit testing
    //
    //----------------------------------------------------------------------------------------------

    override fun checkHit(
        point: Vector,
        surfaceContext: SurfaceContext,
        tolerance: Float
    ): HitNodeResult {
        //  intersection functions work in untransformed coords
        val pointUntransformed = point.transform(inverseTransform)
        // Half the stroke width is converted to units, but tolerance is added as given, with no
        // conversion.
        val toleranceWithStroke =
            surfaceContext.pointsToUnit(strokeParams.strokeWidth / 2) + tolerance

        return HitNodeResult(
            when {
                // Borders are tested first, so a point near the outer edge hits even when the fill
                // is transparent.
                PolygonalArea.borders(points, pointUntransformed, toleranceWithStroke) -> true
                // Hole edges count as hits just like the outer edge.
                holes?.any {
                    PolygonalArea.borders(it, pointUntransformed, toleranceWithStroke)
                } ?: false -> true
                // The interior only counts when the fill is not fully transparent.
                fill.a != 0f -> {
                    // A point inside any hole misses even though it also lies inside the outer
                    // outline.
                    if (holes?.any { hole ->
                            PolygonalArea.contains(
                                hole,
                                pointUntransformed
                            )
                        } == true) {
                        false
                    } else {
                        PolygonalArea.contains(points, pointUntransformed)
                    }
                }
                else -> false
            }
        )
    }


    /**
     * True when the rectangle, normalised to a positive span, fully contains boundingBox, or when
     * any edge mapped through the transform crosses it. With more than two points the first point
     * is appended to close the outline. Two points give one segment, and a single point gives
     * none. Holes are not tested.
     */
    override fun checkIntersects(
        rectInAnnotationCoords: RectangularArea,
        surfaceContext: SurfaceContext
    ): Boolean {
        return rectInAnnotationCoords.toPositiveSpan().containsRect(boundingBox) ||
                rectInAnnotationCoords.intersectsLineSegments(
                    (if (points.size > 2) points + points.first() else points)
                        .map { it.transform(transform) }.zipWithNext().map {
                        LineSegment(it.first, it.second)
                    }.toList())
    }

}
