/*
 * Float and Double helpers for tolerant comparison, rounding, clamping and angle conversion used
 * by the geometry types.
 */
package com.ixlebex.av2foundation.geometry

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.round

const val TAU = 2*PI

fun Float.isEqual(other: Float): Boolean = abs(this - other) < floatingPointTolerance

fun Double.isEqual(other: Double): Boolean = abs(this - other) < doubleTolerance

/**
 * Scales by 10^decimals, rounds, and scales back; e.g. 3.14159 with 2 decimals becomes 314.159,
 * then 314, then 3.14.
 */
fun roundFloat(f: Float, decimals: Int = 5): Float {
    var multiplier = 1.0f
    repeat(decimals) { multiplier *= 10 }
    return round(f * multiplier) / multiplier
}

/**
 * Negative angles get TAU added after the remainder, e.g. -1 becomes about 5.28.
 */
fun Float.asPositiveRadians(): Float = if (this >= 0f) this else (this % TAU + TAU).toFloat()

fun Float.clamp(min: Float, max: Float) = when {
    this < min -> min
    this > max -> max
    else -> this
}

fun Float.inRange(start: Float, end: Float) = this in start..end

/**
 * The angle is first reduced modulo TAU, keeping its sign, so 7 rad gives about 41.07 degrees.
 */
fun Float.toDegrees(): Float  = ((this % TAU) * 57.29577951308232).toFloat()

fun Float.toRadians(): Float = this * 0.017453292f

const val doubleTolerance = 1e-9
const val floatingPointTolerance = 1e-7f
