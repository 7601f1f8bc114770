/*
 * Models drawable 2D shapes as a sealed hierarchy that Jackson reads and writes polymorphically,
 * picking the subtype from a "type" property. Each subtype appends its outline to an Android Path
 * in draw, and its lazy path property builds and caches one Path from that. The shared bounds
 * value is taken from that cached path. Hit testing checks a point only against those bounds, and
 * the companion function returns the first shape in list order that passes.
 */
package com.ixlebex.android.bim.pgbimlib

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(value = Geometry.Circle::class, name = "circle"),
    JsonSubTypes.Type(value = Geometry.CircularArc::class, name = "circularArc"),
    JsonSubTypes.Type(value = Geometry.Arc::class, name = "arc"),
    JsonSubTypes.Type(value = Geometry.PolyLine::class, name = "polyLine"),
    JsonSubTypes.Type(value = Geometry.Dot::class, name = "dot")
)
sealed class Geometry {
    /**
     * Kept out of JSON because it is derived from the fields and is rebuilt lazily after
     * deserialization.
     */
    @get:JsonIgnore
    abstract val path: Path

    @JsonTypeName("circle")
    data class Circle(val center: F2D.Point, val radius: Float) : Geometry() {
        /**
         * Built on first access and then reused; draw can still append the same shape to a path
         * the caller supplies.
         */
        override val path: Path by lazy {
            Path().apply {
                draw(this)
            }
        }

        override fun draw(path: Path) {
            path.addCircle(center.x, center.y, radius, Path.Direction.CW)
        }
    }

    @JsonTypeName("circularArc")
    data class CircularArc(
        val center: F2D.Point,
        val radius: Float,
        val start: Float,
        val end: Float
    ) : Geometry() {
        override val path: Path by lazy {
            Path().apply {
                draw(this)
            }
        }

        override fun draw(path: Path) {
            // Android's addArc takes a start angle and a sweep, both in degrees, so end - start is
            // the sweep; e.g. start 30 and end 90 sweep 60 degrees clockwise.
            path.addArc(
                center.x - radius,
                center.y - radius,
                center.x + radius,
                center.y + radius,
                start,
                end - start
            )
        }
    }

    @JsonTypeName("arc")
    data class Arc(
        val center: F2D.Point,
        val major: Float,
        val minor: Float,
        val rotation: Float,
        val start: Float,
        val end: Float
    ) : Geometry() {
        override val path: Path by lazy {
            Path().apply {
                draw(this)
            }
        }

        /**
         * The oval's box, before rotation degrees about the center, is major wide each side on x
         * and minor on y, e.g. center (10, 10), major 5 and minor 2 give (5, 8)-(15, 12).
         */
        override fun draw(path: Path) {
            val arcPath = Path()
            arcPath.addArc(
                center.x - major,
                center.y - minor,
                center.x + major,
                center.y + minor,
                start,
                end - start
            )
            // The matrix turns the whole arc by rotation degrees about the center, so the oval's
            // axes need not line up with x and y.
            val matrix = Matrix()
            matrix.setRotate(rotation, center.x, center.y)
            path.addPath(arcPath, matrix)
        }
    }

    @JsonTypeName("polyLine")
    data class PolyLine(val points: List<F2D.Point>, val filled: Boolean) : Geometry() {
        override val path: Path by lazy {
            Path().apply {
                draw(this)
            }
        }

        override fun draw(path: Path) {
            // Needs at least one point; an empty list throws here.
            path.moveTo(points[0].x, points[0].y)
            // No close() is added, so the last point is not joined back to the first.
            points.subList(1, points.size).forEach { path.lineTo(it.x, it.y) }
        }
    }

    @JsonTypeName("dot")
    data class Dot(val center: F2D.Point) : Geometry() {
        override val path: Path by lazy {
            Path().apply {
                draw(this)
            }
        }

        override fun draw(path: Path) {
            // A zero-length segment puts the point into the path, so its bounds come out with zero
            // width and height at the center.
            path.moveTo(center.x, center.y)
            path.lineTo(center.x, center.y)
        }
    }

    /**
     * Derived from path on first use and then kept for the life of the shape.
     */
    @get:JsonIgnore
    val bounds: RectF by lazy { RectF().also { path.computeBounds(it, false) } }

    abstract fun draw(path: Path)

    /**
     * This is a box test only: a point inside the rectangle but away from the outline, such as the
     * middle of a circle, still counts as a hit.
     */
    fun hitTest(point: PointF): Boolean {
        return bounds.contains(point.x, point.y)
    }

    companion object {
        /**
         * Where shapes overlap, list order decides: the first geometry whose bounds contain the
         * point wins, and null means none do.
         */
        fun hitTest(point: PointF, geometries: List<Geometry>): Geometry? {
            return geometries.firstOrNull { it.hitTest(point) }
        }
    }
}
