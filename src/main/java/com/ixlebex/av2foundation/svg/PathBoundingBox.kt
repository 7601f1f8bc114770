/*
 * Grows an axis-aligned box as geometry is fed in. Points widen it directly, cubic curves add
 * their endpoints plus any interior extrema found by solving the derivative, quadratic curves are
 * first raised to cubic form, and ellipse arcs are sampled. All additions share the four running
 * bounds, and asRect reads them at any time.
 */
package com.ixlebex.av2foundation.svg

import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Accumulates the axis-aligned bounding box of points, curves and arcs.
 */
internal class PathBoundingBox {
    /**
     * Bounds start at opposite infinities so the first added value sets both min and max; asRect
     * before any addition gives an infinite origin and a negative infinite size.
     */
    private var x1 = Float.POSITIVE_INFINITY
    private var x2 = Float.NEGATIVE_INFINITY

    private var y1 = Float.POSITIVE_INFINITY
    private var y2 = Float.NEGATIVE_INFINITY

    fun asRect(): RectangularArea = RectangularArea(
        Vector(x1, y1),
        Vector(x2 - x1, y2 - y1)
    )

    private fun addX(x: Float) {
        if (x < x1) x1 = x
        if (x > x2) x2 = x
    }

    private fun addY(y: Float) {
        if (y < y1) y1 = y
        if (y > y2) y2 = y
    }

    fun addPoint(p: Vector) {
        addX(p.x)
        addY(p.y)
    }

    // Converts the quadratic curve into the equivalent cubic one.
    fun addQuadraticCurve(start: Vector, control: Vector, end: Vector) {
        // The cubic controls are start + 2/3(control - start) and end + 2/3(control - end); b
        // equals the latter because a + (end - start)/3 simplifies to 2/3 control + 1/3 end.
        val a = start + (control - start).scale(2f / 3f)
        val b = a + (end - start).scale(1f / 3f)
        addBezierCurve(start, a, b, end)
    }

    fun addBezierCurve(start: Vector, control1: Vector, control2: Vector, end: Vector) {
        addPoint(start)
        addPoint(end)

        addBezierDimension(start.x, control1.x, control2.x, end.x, xDimension = true)
        addBezierDimension(start.y, control1.y, control2.y, end.y, xDimension = false)
    }

    private fun accountForCurve(start: Float, control1: Float, control2: Float, end: Float, t: Float): Float {
        val mt: Float = 1 - t
        return mt.pow(3) * start + 3 * mt.pow(2) * t * control1 + 3 * mt * t.pow(2) * control2 + t.pow(3) * end
    }

    private fun Float.pow(n: Int): Float = toDouble().pow(n).toFloat()

    /**
     * The derivative of the cubic in one axis is b·t² + a·t + c, and its roots inside (0, 1) are
     * where that coordinate peaks. Example: 0, 1, 1, 0 gives a = -6, b = 0, c = 3, so t = 0.5 and
     * the extremum 0.75 is added.
     */
    private fun addBezierDimension(start: Float, control1: Float, control2: Float, end: Float, xDimension: Boolean) {
        val a = 6 * start - 12 * control1 + 6 * control2
        val b = -3 * start + 9 * control1 - 9 * control2 + 3 * end
        val c = 3 * control1 - 3 * start

        if (b == 0f) {
            if (a == 0f) {
                // Flat line.
                return
            }

            // It is possible that we can add the extrema point at which c == 0
            val t = -c / a
            if (0f < t && t < 1f) { // is between start and end
                if (xDimension) {
                    addX(accountForCurve(start, control1, control2, end, t))
                } else {
                    addY(accountForCurve(start, control1, control2, end, t))
                }
            }

            return
        }

        val b2ac = a.pow(2) - (4 * c * b)

        if (b2ac < 0) {
            // There is no extrema point as the rate of change of the points does not change sign.
            return
        }

        val t1 = (-a + sqrt(b2ac)) / (2 * b)
        if (0f < t1 && t1 < 1f) { // is between start and end
            if (xDimension) {
                addX(accountForCurve(start, control1, control2, end, t1))
            } else {
                addY(accountForCurve(start, control1, control2, end, t1))
            }
        }

        val t2 = (-a - sqrt(b2ac)) / (2 * b)
        if (0f < t2 && t2 < 1f) { // is between start and end
            if (xDimension) {
                addX(accountForCurve(start, control1, control2, end, t2))
            } else {
                addY(accountForCurve(start, control1, control2, end, t2))
            }
        }
    }

    fun addArc(arc: Arc) {
        addEllipseCurve(arc.toEllipseCurve())
    }

    fun addEllipseCurve(curve: EllipseCurve) {
        // Twenty divisions give 21 samples, so the box for arcs is approximate and may fall
        // slightly inside the true extremes.
        for (p in curve.getPoints(20)) {
            addPoint(p)
        }
    }
}
