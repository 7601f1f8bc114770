package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.geometry.asPositiveRadians
import com.ixlebex.av2foundation.geometry.toRadians
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.gray
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.svg.EllipseCurve
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round

internal class CloudStencilHelper {
    companion object {

        /**
         * Fraction of the arc diameter used as the spacing between arc centers.
         */
        const val overlap = 0.8f

        // Number of segments used to approximate each arc
        private const val segmentsPerArc = 15
        private val incise = 20f.toRadians()

        /**
         * Builds the key under which the points of an arc are cached, from its center, angles and radius
         * rounded to six decimals.
         */
        private fun getCurveCacheKey(
            center: Vector,
            startingAngle: Float,
            endingAngle: Float,
            radius: Float
        ): String {
            // Rounds to the given decimals on a Double, e.g. 1.23456789 gives "1.234568", so
            // inputs equal to six decimals share a cache entry.
            fun Float.roundKey(decimalPlaces: Int): String {
                val power = 10.0.pow(decimalPlaces.toDouble())
                return (round(this * power) / power).toString()
            }

            return "${center.x.roundKey(6)}-${center.y.roundKey(6)}-${startingAngle.roundKey(6)}-${endingAngle.roundKey(
                6
            )}-$segmentsPerArc-${radius.roundKey(6)}"
        }

        /**
         * Returns the angles where the circles of the given radius around two neighbouring arc centers meet.
         */
        private fun intersect(prev: Vector, curr: Vector, radius: Float): Pair<Float, Float> {
            val diff = curr - prev
            val ratioToRadius = (diff.magnitude().toDouble() * 0.5 / radius)
            val dir = atan2(diff.y, diff.x)
            // Requires the centers to be at most 2·radius apart, or acos returns NaN. For example,
            // prev (0, 0), curr (1.6, 0) and radius 1 give a ratio of 0.8 and delta ≈ 0.6435.
            val delta = acos(ratioToRadius)

            // begin is measured around curr, facing back toward prev. end is measured around prev,
            // facing toward curr.
            val begin = dir + Math.PI + delta
            val end = dir - delta

            return Pair(
                begin.toFloat().asPositiveRadians(),
                end.toFloat().asPositiveRadians()
            )
        }

        /**
         * Generates the arcs of a cloud placed along the rectangle spanned by the origin and (width, height),
         * followed by a filled polygon covering the whole outline.
         */
        fun generateArcs(width: Float, height: Float, radius: Float, strokeParams: StrokeParams, fill: Color): List<PgbsElement> {
            // Clouds with neither a visible fill nor a visible stroke are drawn with a gray stroke.
            val showFacet = fill.a != 0f
            // A stroke is visible only with non-zero alpha and a width above zero.
            val showStroke = strokeParams.stroke.a != 0f && strokeParams.strokeWidth > 0.sfpt
            val grayStroke = strokeParams.copy(stroke = gray())
            val shouldResort = showStroke || showFacet
            val drawWith = if (shouldResort) {
                strokeParams
            } else {
                grayStroke
            }

            val cacheForArcs = mutableMapOf<String, List<Vector>>()

            // Centers are spaced 1.6·radius apart, so neighbouring circles overlap and intersect
            // has a solution. For example, a radius of 10 gives a spacing of 16.
            val r = 2 * radius * overlap
            // Centers are inset by radius so each circle reaches the rectangle's edge. min and max
            // let width or height be negative.
            val left = min(0f, width) + radius
            val right = max(0f, width) - radius
            val top = max(0f, height) - radius
            val bottom = min(0f, height) + radius
            val boundRect = listOf(
                Vector(right, bottom),
                Vector(right, top),
                Vector(left, top),
                Vector(left, bottom)
            )
            //First create points on the border of the bubble
            //Full outline is being stored for the face
            val fullOutline = mutableListOf<Vector>()
            val polyLines = mutableListOf<PgbsPolyline>()
            val arcsOnRectangle = mutableListOf<Vector>()
            // Starting from the last corner makes the walk cover all four edges and close the
            // loop.
            var arcFirstOffset = boundRect.last()
            boundRect.forEach { second ->
                val ratio = (second - arcFirstOffset).magnitude()
                //Normalize the line
                val dX = (second.x - arcFirstOffset.x) / ratio
                // On a zero-length edge this divides by zero, but the loop below never runs, so
                // that edge adds no centers.
                val dY = (second.y - arcFirstOffset.y) / ratio
                var offset = 0f
                // Centers go at 0, r, 2r and so on, and stop before the next corner, which begins
                // the next edge. For example, an edge of 40 with r 16 gives 0, 16 and 32, leaving
                // a last gap of 8.
                while (offset < ratio) {
                    arcsOnRectangle.add(
                        Vector(
                            arcFirstOffset.x + (offset * dX),
                            arcFirstOffset.y + (offset * dY)
                        )
                    )
                    offset += r
                }
                arcFirstOffset = second
            }
            //At this point we have the points indicating where centers of arcs are supposed to be.

            //The angles where each arc meets its previous neighbour, wrapping around from the last one
            var previousArc = arcsOnRectangle.last()
            // Entry i pairs the angle on arc i where it meets arc i-1 with the angle on arc i-1
            // where it meets arc i. last() throws if no centers were placed, e.g. when width and
            // height both equal 2·radius.
            val anglePerArc = mutableListOf<Pair<Float, Float>>()
            arcsOnRectangle.forEach { current ->
                anglePerArc.add(intersect(previousArc, current, radius))
                previousArc = current
            }

            //Cut arcs are built around the origin and translated into place
            val nullCenter = Vector.zero()
            val radiusVector = Vector(radius, radius)
            for (position in (0 until anglePerArc.size)) {
                val ourAngle = anglePerArc[position]
                val center = arcsOnRectangle[position]
                // The modulo wraps the last arc onto the first. The neighbour's second angle is
                // where this arc meets the next one.
                val neighborAngles = anglePerArc[(position + 1) % anglePerArc.size]
                val begin = ourAngle.first
                //Get where we transition into the next one from
                val sweep = neighborAngles.second
                //Outline points for the filled face
                val faceCacheKey = getCurveCacheKey(center, begin, sweep, radius)
                // Face points use the real center, so they can be joined directly into one
                // outline.
                val pointsForFace = cacheForArcs.getOrPut(faceCacheKey) {
                    EllipseCurve.getPoints(
                        center,
                        radiusVector,
                        begin,
                        sweep,
                        false,
                        0f,
                        segmentsPerArc
                    )
                }

                // Points are appended in arc order, so the polygon follows the cloud boundary.
                fullOutline.addAll(pointsForFace)

                //The stroked arc starts earlier by the incise angle
                val cutStart = ourAngle.first - incise
                // Cut arcs are built at the origin, so arcs with equal angles share one cached
                // list, even across positions. The translation below places each copy.
                val cacheKey = getCurveCacheKey(nullCenter, cutStart, sweep, radius)
                val stencilPointsCut = cacheForArcs.getOrPut(cacheKey) {
                    EllipseCurve.getPoints(
                        nullCenter,
                        radiusVector,
                        cutStart,
                        sweep,
                        false,
                        0f,
                        segmentsPerArc
                    )
                }

                val backToOrigin = Matrix.translate(center.x, center.y)
                polyLines.add(PgbsPolyline(stencilPointsCut, drawWith, backToOrigin))
            }

            // The polylines come first and the filled polygon is the last element.
            val wholeThing = mutableListOf<PgbsElement>()
            wholeThing.addAll(polyLines)

            // Polygon over the whole outline, filled and with a transparent stroke.
            wholeThing.add(
                PgbsPolygon(
                    fullOutline,
                    fill,
                    StrokeParams(stroke = transparent()),
                    Matrix.identity()
                )
            )

            return wholeThing
        }
    }
}
