/*
 * Reduces a polyline to fewer points, optionally first dropping points that lie close to the last
 * kept point and then applying Douglas-Peucker. `simplifyPath` joins the two passes. The iterative
 * variant picks a tolerance through `binarySearch` so the result approaches a wanted point count.
 * `iterativeSimplifyPathWithTail` applies that only to the head of a path and lighter radial
 * thinning to the last points.
 */
package com.ixlebex.av2foundation.geometry

import kotlin.math.exp

class Simplify {
    companion object {
        const val DEFAULT_SIMPLIFICATION_THRESHOLD = 0.00001f

        /**
         * Radial distance simplification: keeps the first and last points and every point that is
         * farther than the tolerance from the previously kept point
         */
        private fun simplifyRadialDistance(
            points: List<Vector>,
            tolerance: Float
        ): List<Vector> {
            // Compares squared distances, so no square root is needed; `points[0]` requires a
            // non-empty list.
            val sqrTolerance = (tolerance * tolerance)
            var prevPoint = points[0]
            val newPoints = mutableListOf(prevPoint)

            (1 until points.size - 1).map {
                val point = points[it]
                val sqrDist = point.sqrDistanceTo(prevPoint)
                if (sqrDist > sqrTolerance) {
                    newPoints.add(point)
                    prevPoint = point
                }
            }
            // The last point is appended after the loop, so it is kept even when close to the
            // previous point, and a one-point list is not doubled.
            if (points.size > 1) newPoints.add(points.last())
            return newPoints.toList()
        }

        /// simplification using Ramer-Douglas-Peucker algorithm
        private fun simplifyDPStep(
            points: List<Vector>,
            first: Int,
            last: Int,
            tolerance: Float,
            simplified: MutableList<Vector>
        ) {
            // `last` is exclusive: the chord runs from `points[first]` to `points[last - 1]`.
            var maxDist = 0f
            var index = 0
            val sqrTolerance = (tolerance * tolerance)

            (first + 1 until last).map {
                val pt = points[it]
                val lastIndex = points[last - 1]
                val firstIndex = points[first]

                val sqrDist = LineSegment(firstIndex, lastIndex).distanceToPointSquared(pt)

                if (sqrDist > maxDist) {
                    index = it
                    maxDist = sqrDist
                }
            }
            // The left range is processed before the right, so kept points are added in path
            // order; the split point starts the right range, so it is not added twice.
            if (maxDist > sqrTolerance) {
                simplifyDPStep(points, first, index, tolerance, simplified)
                simplifyDPStep(points, index, last, tolerance, simplified)
            } else if ((last - 1 - first) > 0) {
                simplified.add(points[first])
                simplified.add(points[last - 1])
            } else {
                simplified.add(points[first])
            }
        }

        private fun simplifyDouglasPeucker(
            points: List<Vector>,
            tolerance: Float
        ): List<Vector> {
            val simplified = ArrayList<Vector>()

            simplifyDPStep(points, 0, points.size, tolerance, simplified)

            return simplified.toList()
        }

        fun simplifyPath(
            points: List<Vector>,
            tolerance: Float = DEFAULT_SIMPLIFICATION_THRESHOLD,
            highestQuality: Boolean = true
        ): List<Vector> {
            // Two or fewer points cannot be reduced and are returned unchanged.
            if (points.size <= 2) return points

            // `highestQuality` skips the radial pre-pass, so only Douglas-Peucker decides which
            // points stay.
            val simplifiedPoints = if (highestQuality) points else simplifyRadialDistance(points, tolerance)

            return simplifyDouglasPeucker(simplifiedPoints, tolerance)
        }

        private fun iterativeSimplifyPath(
            points: List<Vector>,
            maxLength: Int,
            upperBoundTolerance: Float = 1f
        ): List<Vector> {
            if (maxLength <= 5) {
                throw IllegalArgumentException("maxLength must be greater than 10")
            }

            // Paths already well under the limit are returned unchanged.
            if (points.size < (maxLength - 5)) return points

            // Searches the exponent of the tolerance divisor that brings the path close to the wanted length
            return binarySearch(
                0f,
                16f,
                maxLength - 10,
                5,
                { power: Float ->
                    val simplifiedPoints = simplifyPath(
                        points,
                        tolerance = upperBoundTolerance / exp(power.toDouble()).toFloat(),
                        highestQuality = false
                    )
                    // The point count is returned beside the list so the search can compare it
                    // against the target; `.second` keeps the list alone.
                    Pair(simplifiedPoints.size, simplifiedPoints)
                }
            ).second
        }

        fun iterativeSimplifyPathWithTail(
            points: List<Vector>,
            tailLength: Int,
            maxLength: Int,
            tailTolerance: Float,
            upperBoundHeadTolerance: Float = 1f
        ): List<Vector> {
            // The last `tailLength` points are split off and thinned separately; `tailLength` must
            // not exceed the point count, and `maxLength - tailLength` must be above 5 or the head
            // call throws. For 1000 points, tail 50 and maxLength 200, the head of 950 is searched
            // toward a limit of 150.
            return if (points.size > maxLength) {
                iterativeSimplifyPath(
                    points.subList(0, points.size - tailLength),
                    maxLength = maxLength - tailLength,
                    upperBoundTolerance = upperBoundHeadTolerance
                ) + simplifyRadialDistance(
                    points.subList(
                        points.size - tailLength,
                        points.size
                    ),
                    tolerance = tailTolerance
                )
            } else {
                points
            }
        }
    }
}
