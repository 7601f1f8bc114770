/*
 * Models an axis-aligned rectangle as a corner `position` plus a `span` that may have negative
 * components, and offers point, edge and rectangle tests on it. Each instance method hands its
 * fields to a companion helper or combines corners directly. The helpers turn a possibly negative
 * span into a low corner plus an absolute size through `getPositiveSpanAndPosition`. `withPadding`
 * grows or shrinks a rectangle, and `borders` uses it both ways to build a band around the edges.
 * Instances are immutable and serializable, so every operation returns a new area.
 */
package com.ixlebex.av2foundation.geometry

import kotlinx.serialization.Serializable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Serializable
data class RectangularArea(
    val position: Vector,
    val span: Vector
) : AreaGeometry {

    val center: Vector = position + span / 2f

    /**
     * Takes the smaller start and the larger end on each axis, treating `position` as the low
     * corner and `position + span` as the high one; (0,0)+(2,2) with (1,1)+(3,1) gives (0,0) with
     * span (4,2).
     */
    operator fun plus(otherRect: RectangularArea): RectangularArea {
        val thisEndPoint = position + span
        val otherEndPoint = otherRect.position + otherRect.span
        val maxPoint = Vector(
            max(thisEndPoint.x, otherEndPoint.x),
            max(thisEndPoint.y, otherEndPoint.y)
        )
        val minPoint = Vector(
            min(position.x, otherRect.position.x),
            min(position.y, otherRect.position.y)
        )
        return RectangularArea(
            minPoint,
            maxPoint - minPoint
        )
    }

    override fun contains(point: Vector): Boolean {
        return contains(position, span, point)
    }

    override fun borders(point: Vector, maxDistance: Float): Boolean {
        return borders(position, span, point, maxDistance)
    }

    fun intersects(anotherBox: RectangularArea) = intersects(this, anotherBox)

    /**
     * Only crossings between this rectangle's edges and the given segments are tested, as judged
     * by `LineSegment.intersects`, so segments lying wholly inside without touching an edge yield
     * false.
     */
    fun intersectsLineSegments(lineSegments: List<LineSegment>): Boolean {
        return toLineSegments().any { thisLineSegment ->
            lineSegments.any { otherLineSegment ->
                thisLineSegment.intersects(otherLineSegment)
            }
        }
    }

    /**
     * All four corners of the other box must pass the inclusive `contains`, so a box that shares
     * an edge with this one still counts as contained.
     */
    fun containsRect(anotherBox: RectangularArea): Boolean {
        return contains(anotherBox.position) &&
            contains(anotherBox.position + anotherBox.span.horizontal()) &&
            contains(anotherBox.position + anotherBox.span) &&
            contains(anotherBox.position + anotherBox.span.vertical())
    }

    /**
     * Edges run corner to corner in order, each ending where the next starts, so the four segments
     * form a closed loop.
     */
    internal fun toLineSegments(): List<LineSegment> {
        return listOf(
            LineSegment(
                position,
                position.addX(span.x)
            ),
            LineSegment(
                position.addX(span.x),
                position.add(span)
            ),
            LineSegment(
                position.add(span),
                position.addY(span.y)
            ),
            LineSegment(
                position.addY(span.y),
                position
            )
        )
    }

    /**
     * Covers the same region with a non-negative span: position (5,5) with span (-2,3) becomes
     * (3,5) with span (2,3).
     */
    fun toPositiveSpan(): RectangularArea {
        val (minPoint, maxPoint) = getPositiveSpanAndPosition(position, span)
        return RectangularArea(minPoint, maxPoint)
    }

    /**
     * Only the two opposite corners are transformed; the result is the axis-aligned box between
     * them, rebuilt from their min and max so its span is never negative.
     */
    fun transform(transform: com.ixlebex.av2foundation.geometry.Matrix): RectangularArea {
        val a: Vector = position.transform(transform)
        val b: Vector = (position + span).transform(transform)
        val minPoint = Vector(min(a.x, b.x), min(a.y, b.y))
        val maxPoint = Vector(max(a.x, b.x), max(a.y, b.y))
        return RectangularArea(minPoint, maxPoint.subtract(minPoint))
    }

    fun toPoints(): List<Vector> {
        return listOf(
            position,
            position + span.horizontal(),
            position + span,
            position + span.vertical()
        )
    }

    /**
     * Takes this rectangular area and expands it to allow padding to be added around it
     */
    fun withPadding(padding: Float): RectangularArea {
        // A single point has no sign to follow, so it becomes a square of side 2·padding centred
        // on it.
        return if (abs(span.x) == 0f && abs(span.y) == 0f) {
            RectangularArea(
                position.add(
                    Vector(
                        -1f * padding,
                        -1f * padding
                    )
                ),
                Vector(
                    padding * 2,
                    padding * 2
                )
            )
        } else if (abs(span.x) == 0f || abs(span.y) == 0f) {
            // With one span component zero, the sign vector plus its 90° rotation gives an offset
            // on both axes, so the flat side also receives padding.
            val p = this.position.add(this.span.sign().add(this.span.sign().rotate90()).rotate180().scale(padding))
            val s = this.span.add(this.span.sign().add(this.span.sign().rotate90()).scale(padding * 2))
            RectangularArea(p, s)
        } else {
            // Moves the corner back by padding against the span direction and grows the span by
            // twice that: (0,0) span (4,2) padding 1 gives (-1,-1) span (6,4); negative padding
            // shrinks instead.
            val p = this.position.add(this.span.sign().rotate180().scale(padding))
            val s = this.span.add(this.span.sign().scale(padding * 2f))
            RectangularArea(p, s)
        }
    }
    /**
     * Is a touch point inside the rectangular area.
     *
     * The area is first transformed with the transform matrix of the parent frame so that it can
     * be compared with the touch point.
     *
     * The bounding box (defined by `position` and `span`) is inclusive of its borders
     */
    fun isInside(
        touchPoint: Vector,
        parentTransform: Matrix
    ): Boolean {

        // Both corners are mapped into the parent frame, and the size is taken as the difference
        // between them after mapping.
        val origin = position.transform(parentTransform)
        val size = (position + span).transform(parentTransform) - origin

        return (touchPoint.x >= origin.x &&
            touchPoint.y >= origin.y &&
            (touchPoint.x <= origin.x + size.x) &&
            (touchPoint.y <= origin.y + size.y)
            )
    }

    companion object {
        /**
         * Standard convention for a bounding box defines "contains" to include
         * its borders.
         */
        fun contains(position: Vector, span: Vector, point: Vector): Boolean {
            // The second value of the pair is the absolute size, not a corner, so the far corner
            // is rebuilt by adding it to the low corner.
            val (minPoint, maxPoint) = getPositiveSpanAndPosition(position, span)
            val maxCornerPoint = minPoint + maxPoint
            return minPoint.x <= point.x &&
                point.x <= maxCornerPoint.x &&
                minPoint.y <= point.y &&
                point.y <= maxCornerPoint.y
        }

        /**
         * Comparisons are strict, so boxes that only touch do not intersect: (0,0)+(2,2) and
         * (2,0)+(2,2) fail on 2 > 2. Raw position and span are used, so spans are expected to be
         * positive.
         */
        fun intersects(box1: RectangularArea, box2: RectangularArea): Boolean {
            val thisBoxEnd = box1.position + box1.span
            val anotherBoxEnd = box2.position + box2.span
            return box1.position.x < anotherBoxEnd.x && thisBoxEnd.x > box2.position.x &&
                box1.position.y < anotherBoxEnd.y && thisBoxEnd.y > box2.position.y
        }

        /**
         * Checks if a point lies along the border of a rectangle.
         *
         * With a zero maxDistance the point has to be exactly on one of the edges. Otherwise the point has
         * to be inside the rectangle padded by maxDistance and outside the rectangle shrunk by maxDistance
         * (a rectangle narrower than twice maxDistance counts as border everywhere).
         */
        fun borders(position: Vector, span: Vector, point: Vector, maxDistance: Float): Boolean {
            val (minPoint, maxPoint) = getPositiveSpanAndPosition(position, span)
            // With zero distance the point must sit exactly on an edge line and within that edge's
            // extent on the other axis.
            if (maxDistance == 0f) {
                val maxPointCornerVector = minPoint + maxPoint
                return (
                    (point.x == minPoint.x || point.x == maxPointCornerVector.x) &&
                        (minPoint.y <= point.y && point.y <= maxPointCornerVector.y) ||
                        (point.y == minPoint.y || point.y == maxPointCornerVector.y) &&
                        (minPoint.x <= point.x && point.x <= maxPointCornerVector.x)
                    )
            } else {
                val expandedRect = RectangularArea(minPoint, maxPoint).withPadding(maxDistance)
                val shrunkRect = RectangularArea(minPoint, maxPoint).withPadding(-maxDistance)

                // Example: box (0,0) span (10,10) with maxDistance 1 pads to (-1,-1) span 12 and
                // shrinks to (1,1) span 8; (0.5,5) lies only in the padded box and is on the
                // border, while (5,5) lies in the shrunk one and is not.
                val largerDimension = maxDistance * 2f
                return (
                    expandedRect.contains(point) &&
                        (maxPoint.x < largerDimension ||
                            maxPoint.y < largerDimension ||
                            !shrunkRect.contains(point))
                    )
            }
        }

        /**
         * `BottomRight` spans pass through unchanged; each other case moves `position` to another
         * corner of the same box and flips span with the matching `Vector` helper.
         */
        fun toQuadrantOne(position: Vector, span: Vector): RectangularArea {
            return when (span.quadrant()) {
                Quadrant.BottomRight -> {
                    RectangularArea(position, span)
                }
                Quadrant.BottomLeft -> {
                    RectangularArea(position.addX(span.x), span.flipY())
                }
                Quadrant.TopLeft -> {
                    RectangularArea(position.add(span), span.rotate180())
                }
                Quadrant.TopRight -> {
                    RectangularArea(position.addY(span.y), span.flipX())
                }
            }
        }

        /**
         * Returns the low corner and the absolute size; a negative component moves the corner back
         * by that amount on its axis.
         */
        fun getPositiveSpanAndPosition(position: Vector, span: Vector): Pair<Vector, Vector> {
            val maxPoint = Vector(abs(span.x), abs(span.y))
            val minPoint = Vector(
                if (span.x < 0) position.x + span.x else position.x,
                if (span.y < 0) position.y + span.y else position.y
            )
            return Pair(minPoint, maxPoint)
        }

        fun calculateArea(width: Float, height: Float): Float {
            // Absolute values make the result the same whichever direction the span points.
            return abs(width) * abs(height)
        }
    }
}
