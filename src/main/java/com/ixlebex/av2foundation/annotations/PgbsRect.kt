/*
 * A serializable rectangle annotation defined in its own local space (origin to width by height),
 * placed by a transform matrix, with optional corner radii. The inverse transform is computed at
 * construction and maps incoming points into local space for hit tests. A fill with zero alpha
 * makes only the outline count for hits, intersections and hit display; otherwise the interior
 * counts too. Rounding and hit display return modified copies.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.roundFloat
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.HitNodeResult
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.tools.SelectionType
import kotlinx.serialization.Serializable

@Serializable
public data class PgbsRect(
    override val width: Float,
    override val height: Float,
    val rx: SurfacePoints?,
    val ry: SurfacePoints?,
    override val fill: Color,
    override val strokeParams: StrokeParams,
    override val transform: Matrix,
    override val key: String? = null
) : PgbsElement, WidthHeightElement, FillElement {

    /**
     * Computed once per instance; a non-invertible transform makes construction, including through
     * copy, throw.
     */
    private val inverseTransform: Matrix = transform.inverted ?: error("determinant of transform cannot be 0")

    /**
     * Radii are rounded as floats and rewrapped; fill, stroke and key are kept as they are.
     */
    override fun round(decimals: Int): PgbsRect = copy(
        width = roundFloat(width, decimals),
        height = roundFloat(height, decimals),
        rx = rx?.let { SurfacePoints(roundFloat(it.toFloat(), decimals)) },
        ry = ry?.let { SurfacePoints(roundFloat(it.toFloat(), decimals)) },
        transform = transform.round(decimals)
    )

    override fun checkHit(
        point: Vector,
        surfaceContext: SurfaceContext,
        tolerance: Float
    ): HitNodeResult {
        // In local space the rectangle is axis-aligned at the origin, so plain rectangle tests
        // apply.
        val localPoint = point.transform(inverseTransform)
        val area = RectangularArea(Vector(0f, 0f), Vector(width, height))

        // Example: a stroke converting to 4 units with tolerance 1 gives 3, passed as the border
        // tolerance.
        return if (fill.a == 0f) {
            val unitStrokeWidth = surfaceContext.pointsToUnit(strokeParams.strokeWidth)
            val pixelTolerance = unitStrokeWidth / 2 + tolerance

            HitNodeResult(area.borders(localPoint, pixelTolerance))
        } else {
            // A filled rectangle is grown by half the stroke plus tolerance, so clicks on the
            // outer stroke half still hit.
            HitNodeResult(
                area.withPadding(surfaceContext.pointsToUnit(strokeParams.strokeWidth) / 2 + tolerance)
                    .contains(localPoint)
            )
        }
    }

    override fun checkIntersects(rectInAnnotationCoords: RectangularArea, surfaceContext: SurfaceContext): Boolean {
        val intersector = rectInAnnotationCoords.toPositiveSpan()
        val bb = boundingBox

        // Transparent: only crossing an edge, or enclosing the whole box, counts.
        if (fill.a == 0f) {
            return when {
                intersector.intersectsLineSegments(bb.toLineSegments()) -> true
                intersector.containsRect(bb) -> true
                else -> false
            }
        }

        return when {
            bb.intersects(intersector) -> true
            // Catches a selection rectangle lying inside the box without crossing its edges.
            intersector.toPoints().any { bb.contains(it) } -> true
            intersector.containsRect(bb) -> true
            else -> false
        }
    }

    override fun toHitNodeDisplay(surfaceContext: SurfaceContext, tolerance: SurfacePoints): SceneNode {
        // Tolerance widens each side, e.g. stroke 2 and tolerance 3 give 8.
        val newStrokeParams = strokeParams.copy(
            stroke = hitNodeColor,
            strokeWidth = strokeParams.strokeWidth + (tolerance * 2f)
        )

        return this.copy(
            fill = if (fill.a == 0f) fill else hitNodeColor,
            strokeParams = newStrokeParams
        )
    }
}
