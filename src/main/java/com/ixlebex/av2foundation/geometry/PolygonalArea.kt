package com.ixlebex.av2foundation.geometry

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

data class PolygonalArea(
    /**
     * Unique set of points describing the area.
     * Last point should not be a duplicate of the first.
     */
    val points: List<Vector>
) : AreaGeometry {
    override fun borders(point: Vector, maxDistance: Float): Boolean {
        return borders(points, point, maxDistance)
    }

    override fun contains(point: Vector): Boolean {
        return contains(points, point)
    }

    companion object {
        private fun onSegment(p: Vector, q: Vector, r: Vector): Boolean {
            return q.x <= max(p.x, r.x)
                    && q.x >= min(p.x, r.x)
                    && q.y <= max(p.y, r.y)
                    && q.y >= min(p.y, r.y)
        }

        /**
         * Calculates the area of a non-intersecting polygon
         * using the "Shoelace formula".
         * If the loop is self-intersecting, this function will
         * return Float.NaN unless the [allowSelfIntersection]
         * argument is passed "true".
         * Self-intersecting loops do not have a well-defined
         * area: they may have negative or cumulative lobes.
         */
        fun polygonArea(
            points: List<Vector>,
            allowSelfIntersection: Boolean = false
        ): Float {
            // Loops with a crossing have no well-defined area, so NaN is returned unless the
            // caller opts in.
            if (!allowSelfIntersection and selfIntersecting(points))
                return Float.NaN
            val n = points.size
            var ak = 0.0f
            var bk = 0.0f
            // Shoelace sum; the index wraps with % n so the last point pairs with the first. For
            // the square (0,0),(1,0),(1,1),(0,1): ak = 2, bk = 0, area = 1.
            points.forEachIndexed { i, k ->
                ak += k.x * points[(i + 1) % n].y
                bk += points[(i + 1) % n].x * k.y
            }
            // abs makes the result the same for clockwise and counter-clockwise order. An empty
            // list gives 0.
            return abs((ak - bk) * 0.5f)
        }

        /**
         * Splits a loop at its crossings. Returns null for fewer than 3 points, and a null from
         * any sub-loop makes the whole result null.
         */
        fun findAllIntersectingAreas(rawPoints: List<Vector>): List<List<Vector>>? {
            val loops = ArrayList<List<Vector>>()
            if (rawPoints.size < 3) return null
            var consumedPoints = rawPoints
            val remainingLoop = ArrayList<Vector>()
            // The list may shrink while walking it, so it is re-read on every step.
            var j = 0
            // After a split, the crossing point sits at j + 1, so the walk continues along the
            // spliced list from there.
            while (j < consumedPoints.size) {
                val ek = consumedPoints[j]
                val fk = consumedPoints[(j + 1) % consumedPoints.size]
                val intersections = ArrayList<Pair<Vector, Int>>()
                // Only later edges are tested, so each pair of edges is checked once.
                for (k in j + 1 until consumedPoints.size) {
                    val gk0 = consumedPoints[k]
                    val gk1 = consumedPoints[(k + 1) % consumedPoints.size]
                    // Edges joined end to start always meet at that shared vertex, which is not a
                    // crossing.
                    if (!isContiguous(ek, fk, gk0, gk1)) {
                        val intersectionPoint = pointOfIntersection(ek, fk, gk0, gk1)
                        if (intersectionPoint != null) {
                            intersections.add(intersectionPoint to k)
                        }
                    }
                }
                if (intersections.isEmpty()) {
                    remainingLoop.add(ek)
                } else {
                    // The first hit is the lowest later edge index, not the crossing nearest to
                    // ek.
                    val (hk, endIndex) = intersections.first()

                    // Find loops that are also in subsection
                    val subLoops =
                        findAllIntersectingAreas(consumedPoints.subList(j + 1, endIndex + 1) + hk)
                            ?: return null
                    // Add the loops found in the subsection to the master list.
                    loops.addAll(subLoops)

                    remainingLoop.add(ek)
                    // The cut-out stretch is replaced by the crossing point, closing the outer
                    // loop through it.
                    consumedPoints =
                        consumedPoints.subList(0, j + 1) + hk + consumedPoints.subList(endIndex + 1, consumedPoints.size)
                }
                j++
            }
            loops.add(remainingLoop)
            return loops
        }

        /**
         * Finds the single loop that clearly dominates the rest.
         * Given a set of loops with area data, if a single loop has an
         * area greater than 95% of the total aggregate area, return it;
         * if not, then, if a single loop has a vertex count greater
         * than 95% of the total vertex count, return it;
         * if neither, then return null.
         */
        fun findLargestLoopArea(points: List<Vector>): LoopArea? {
            val loops = findAllIntersectingAreas(points) ?: return null
            if (loops.isEmpty()) return null
            // Loops with a NaN area are dropped here but still count toward totalVertexCount.
            val loopsAndAreas = loops.mapNotNull { loop ->
                val area = polygonArea(loop, true)
                if (area.isNaN()) null else LoopArea(loop, area)
            }
            val totalArea = loopsAndAreas.fold(0.0) { acc: Double, loop ->
                acc + loop.area
            }
            val totalVertexCount = loops.fold(0) { acc, loop ->
                acc + loop.size
            }
            val pThreshold = 0.95
            // The vertex-count test runs only when no loop passes the area test. Areas 96 and 4
            // give a total of 100, and 96 > 95, so the first loop wins.
            return loopsAndAreas.find { loop -> isLargestLoopArea(totalArea, pThreshold, loop) }
                ?: loopsAndAreas.find { loop ->
                    hasLargestVertexCount(totalVertexCount, pThreshold, loop)
                }
        }

        private fun isLargestLoopArea(totalArea: Double, pThreshold: Double, loop: LoopArea) =
            loop.area > totalArea * pThreshold

        private fun hasLargestVertexCount(totalVertexCount: Int, pThreshold: Double, loop: LoopArea) =
            loop.loop.size > totalVertexCount * pThreshold

        data class LoopArea(val loop: List<Vector>, val area: Float)

        /**
         * O(n²). The closing edge from last to first is included through the % wrap.
         */
        fun selfIntersecting(points: List<Vector>): Boolean {
            points.forEachIndexed abool@{ index, point0 ->
                val point1 = points[(index + 1) % points.size]
                points.forEachIndexed subbool@{ subindex, subpoint0 ->
                    if (subindex < index + 1) return@subbool
                    val subpoint1 = points[(subindex + 1) % points.size]
                    if (!isContiguous(point0, point1, subpoint0, subpoint1)) {
                        // if this is false, it means we have found
                        // two line segments that overlap in a way that
                        // we do not want to accept as a closed area.
                        pointOfIntersection(point0, point1, subpoint0, subpoint1) ?: return@subbool
                        // Any crossing or touching between non-adjacent edges counts, including
                        // collinear overlap.
                        return true
                    }
                }
            }
            return false
        }

        private fun isContiguous(p1: Vector, q1: Vector, p2: Vector, q2: Vector): Boolean {
            // True when the edges share an endpoint in traversal order.
            return (q1 == p2) or (q2 == p1)
        }

        private fun orientation(p: Vector, q: Vector, r: Vector): Int {
            // Exact comparison with zero, so nearly collinear float input is treated as turning.
            val value = (q.y - p.y) * (r.x - q.x) - (q.x - p.x) * (r.y - q.y)
            return when {
                value == 0.0f -> 0 // colinear
                value > 0.0f -> 1 // clock wise
                else -> 2 // counter clock wise
            }
        }

        /**
         * Determines the point where two line segments intersect.
         * If the line segments are perfectly collinear,
         * only the first point of intersection will be returned.
         */
        fun pointOfIntersection(p1: Vector, q1: Vector, p2: Vector, q2: Vector): Vector? {
            // Find the four orientations needed for general and
            // special cases
            val o1 = orientation(p1, q1, p2)
            val o2 = orientation(p1, q1, q2)
            val o3 = orientation(p2, q2, p1)
            val o4 = orientation(p2, q2, q1)

            // General case
            if ((o1 != o2) and (o3 != o4))
                return LineSegment(p1, q1).pointOfIntersection(LineSegment(p2, q2))
            else if ((o1 == 0) and onSegment(p1, p2, q1))
                return p2
            else if ((o2 == 0) and onSegment(p1, q2, q1))
                return q2
            else if ((o3 == 0) and onSegment(p2, p1, q2))
                return p1
            else if ((o4 == 0) and onSegment(p2, q1, q2))
                return q1
            // Doesn't fall in any of the above cases
            return null
        }

        private fun boundingBox(points: List<Vector>): RectangularArea {
            // An empty list leaves infinite bounds; contains returns before calling this with
            // fewer than 3 points.
            var minX = Float.POSITIVE_INFINITY
            var maxX = Float.NEGATIVE_INFINITY
            var minY = Float.POSITIVE_INFINITY
            var maxY = Float.NEGATIVE_INFINITY
            points.forEach { point ->
                minX = min(minX, point.x)
                minY = min(minY, point.y)
                maxX = max(maxX, point.x)
                maxY = max(maxY, point.y)
            }
            return RectangularArea(Vector(minX, minY), Vector(maxX - minX, maxY - minY))
        }

        /**
         * Determines if a Vector is contained within the
         * given loop of points.
         */
        fun contains(
            points: List<Vector>,
            point: Vector
        ): Boolean {
            if (points.size < 3) return false
            val boundingBox = boundingBox(points)
            // The test point lies beyond the bounding box's far corner, so the segment from point
            // reaches outside the polygon.
            val testPoint =
                Vector(
                    boundingBox.position.x + boundingBox.span.x + 0.001f,
                    boundingBox.position.y + boundingBox.span.y + 0.01f
                )
            var intersectCount = 0
            points.forEachIndexed { index, _ ->
                val edgeP1 = points[index]
                val edgeP2 = points[(index + 1) % points.size]
                if (pointOfIntersection(edgeP1, edgeP2, point, testPoint) != null) {
                    // A point collinear with a crossed edge is settled at once: lying on that edge
                    // counts as contained.
                    if (orientation(edgeP1, point, edgeP2) == 0) {
                        return onSegment(edgeP1, point, edgeP2)
                    }
                    intersectCount++
                }
            }

            // Even-odd rule: an odd number of crossings means inside.
            return intersectCount % 2 == 1
        }

        /**
         * Determines if a Vector is within the given
         * distance from the border edge of a polygon
         */
        fun borders(
            points: List<Vector>,
            point: Vector,
            borderWidth: Float
        ): Boolean {

            // Polyline.borders covers only the open chain, so the closing edge is tested
            // separately. Empty points throws.
            return Polyline.borders(points, point, borderWidth)
                || LineSegment.borders(points.last(), points.first(), point, borderWidth)
        }

        /**
         * Creates a list of [LineSegment] from the list of points
         */
        fun lineSegments(points: List<Vector>): List<LineSegment> {
            // windowed(2) yields consecutive pairs. A single point gives one zero-length segment
            // from it to itself.
            return points.windowed(2).map { LineSegment(it[0], it[1]) } +
                    LineSegment(points.last(), points.first())
        }

        /**
         * Returns the approximate center of the average points
         */
        fun centerPoint(points: List<Vector>): Vector {
            // Plain mean of the vertices, computed in Double; this is not the area centroid.
            val x = points.map { it.x }.average()
            val y = points.map { it.y }.average()
            return Vector(x.toFloat(), y.toFloat())
        }
    }
}
