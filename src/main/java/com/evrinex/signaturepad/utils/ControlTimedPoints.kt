package com.evrinex.signaturepad.utils

/**
 * A data class for use when drawing the individual segments of bezier curves.
 */
internal class ControlTimedPoints {

    lateinit var c1 : TimedPoint
    lateinit var c2 : TimedPoint

    /**
     * Returns this so the instance can be reused. Reading c1 or c2 before the first call throws.
     */
    operator fun set(c1 : TimedPoint, c2 : TimedPoint) : ControlTimedPoints {
        this.c1 = c1
        this.c2 = c2

        return this
    }
}
