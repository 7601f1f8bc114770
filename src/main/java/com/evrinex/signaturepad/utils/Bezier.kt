package com.evrinex.signaturepad.utils

/**
 * A cubic bezier curve made of a start point, two control points and an end point.
 */
internal class Bezier {
    lateinit var startPoint: TimedPoint
    lateinit var control1: TimedPoint
    lateinit var control2: TimedPoint
    lateinit var endPoint: TimedPoint

    /**
     * Overwrites all four points and returns this, so one instance can be refilled and reused.
     * Reading any point before the first call throws.
     */
    operator fun set(
            startPoint: TimedPoint,
            control1: TimedPoint,
            control2: TimedPoint,
            endPoint: TimedPoint
    ): Bezier {
        this.startPoint = startPoint
        this.control1 = control1
        this.control2 = control2
        this.endPoint = endPoint

        return this
    }

    // Return the length of the curve, approximated with 10 straight segments.
    fun length(): Float {
        var arcLength = 0f
        var ax = 0.0
        var ay = 0.0
        var bx = 0.0
        var by = 0.0
        // The range is inclusive: 11 samples at t = 0, 0.1 ... 1.0, which give 10 chords.
        for (i in 0..10) {
            val t = i.toFloat() / 10
            bx = point(t, startPoint.x, control1.x, control2.x, endPoint.x)
            by = point(t, startPoint.y, control1.y, control2.y, endPoint.y)

            if (i > 0) {
                // Here ax and ay still hold the previous sample. They become the delta, then are
                // reset to the current sample below.
                ax = bx - ax
                ay = by - ay
                arcLength += Math.sqrt(ax * ax + ay * ay).toFloat()
            }

            ax = bx
            ay = by
        }
        return arcLength
    }

    // Get the coordinate on a single axis for parameter t along the curve.
    fun point(
            t: Float,
            startPoint: Float,
            control1: Float,
            control2: Float,
            endPoint: Float
    ): Double {
        return (startPoint * (1.0 - t) * (1.0 - t) * (1.0 - t)
                + 3.0 * control1 * (1.0 - t) * (1.0 - t) * t
                + 3.0 * control2 * (1.0 - t) * t * t
                + endPoint * t * t * t)
    }
}
