/*
 * Helpers for two float-backed point unit types: scalar multiplication with the Number on the
 * left, pairwise min and max, minimum and maximum over iterables, and Number extension properties
 * that build each type. Every comparison works on the toFloat() value of each operand.
 */
package com.ixlebex.av2foundation

//region SurfacePoints

public operator fun Number.times(other: SurfacePoints): SurfacePoints = other.times(this)

/**
 * The winner is rebuilt from its float value through the constructor rather than being one of the
 * passed instances.
 */
public fun min(a: SurfacePoints, b: SurfacePoints): SurfacePoints = SurfacePoints(minOf(a.toFloat(), b.toFloat()))
public fun max(a: SurfacePoints, b: SurfacePoints): SurfacePoints = SurfacePoints(maxOf(a.toFloat(), b.toFloat()))

/**
 * Returns null for an empty iterable and the lone element as is for a single one; otherwise it
 * scans once. The strict greater-than test keeps the first of equal minima, so for [3, 1, 1] the
 * first 1 is returned. Float.compareTo ranks NaN above every number, so NaN never replaces a
 * number here.
 */
public fun Iterable<SurfacePoints>.minOrNull(): SurfacePoints? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var min = iterator.next()
    if (!iterator.hasNext()) return min
    var minValue = min.toFloat()
    do {
        val e = iterator.next()
        val v = e.toFloat()
        if (minValue.compareTo(v) > 0) {
            min = e
            minValue = v
        }
    } while (iterator.hasNext())
    return min
}

/**
 * Same scan as minOrNull with a strict less-than test, so the first of equal maxima wins, and a
 * NaN value, ranked highest by Float.compareTo, would be chosen.
 */
public fun Iterable<SurfacePoints>.maxOrNull(): SurfacePoints? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var max = iterator.next()
    if (!iterator.hasNext()) return max
    var maxValue = max.toFloat()
    do {
        val e = iterator.next()
        val v = e.toFloat()
        if (maxValue.compareTo(v) < 0) {
            max = e
            maxValue = v
        }
    } while (iterator.hasNext())
    return max
}

/**
 * Creates a [SurfacePoints] object from an existing [Number].
 *
 * @return a [SurfacePoints] object.
 */
val Number.sfpt: SurfacePoints get() = SurfacePoints(toFloat())

//endregion

//region ScreenPoints

public operator fun Number.times(other: ScreenPoints): ScreenPoints = other.times(this)

/**
 * Mirrors the SurfacePoints min and max, rebuilding the result from its float value.
 */
public fun min(a: ScreenPoints, b: ScreenPoints): ScreenPoints = ScreenPoints(minOf(a.toFloat(), b.toFloat()))
public fun max(a: ScreenPoints, b: ScreenPoints): ScreenPoints = ScreenPoints(maxOf(a.toFloat(), b.toFloat()))

/**
 * Same empty, single and first-of-ties rules as the SurfacePoints minOrNull.
 */
public fun Iterable<ScreenPoints>.minOrNull(): ScreenPoints? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var min = iterator.next()
    if (!iterator.hasNext()) return min
    var minValue = min.toFloat()
    do {
        val e = iterator.next()
        val v = e.toFloat()
        if (minValue.compareTo(v) > 0) {
            min = e
            minValue = v
        }
    } while (iterator.hasNext())
    return min
}

/**
 * Same empty, single and first-of-ties rules as the SurfacePoints maxOrNull.
 */
public fun Iterable<ScreenPoints>.maxOrNull(): ScreenPoints? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var max = iterator.next()
    if (!iterator.hasNext()) return max
    var maxValue = max.toFloat()
    do {
        val e = iterator.next()
        val v = e.toFloat()
        if (maxValue.compareTo(v) < 0) {
            max = e
            maxValue = v
        }
    } while (iterator.hasNext())
    return max
}

/**
 * Creates a [ScreenPoints] object from an existing [Number].
 *
 * @return a [ScreenPoints] object
 */
val Number.scpt: ScreenPoints get() = ScreenPoints(toFloat())

//endregion
