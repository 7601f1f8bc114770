package com.ixlebex.av2foundation.geometry

import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Generates points along an arc of the circle around circleCenter, starting at startPoint.
 * The returned points are relative to circleCenter.
 */
fun generateArcPoints(
    startPoint: Vector,
    curveResolution: Int = 32,
    circleRadius: Float,
    circleCenter: Vector,
    arcLength: Float = PI.toFloat() * 2
): List<Vector> {

    // Rotates around the center point
    val arcStartAngle = acos((startPoint.x - circleCenter.x) / circleRadius)
        .let { if (startPoint.y < circleCenter.y) -it else it }
    // Angles decrease from the start, and the circleRadius must be at least |startPoint.x -
    // circleCenter.x| or acos yields NaN.
    val endAngle = arcStartAngle - arcLength
    // The step comes from a full circle regardless of arcLength, so the default 32 gives about
    // 0.196 rad.
    val step = (PI * 2 / curveResolution).toFloat()
    val points = mutableListOf<Vector>(startPoint - circleCenter)

    var angle = arcStartAngle
    // The do-while always adds one point and exits only after passing endAngle, so the last point
    // overshoots by less than one step.
    do {
        angle -= step
        val next = Vector(
            x = circleRadius * cos(angle.toDouble()).toFloat(),
            y = circleRadius * sin(angle.toDouble()).toFloat())
        points.add(next)
    } while (angle >= endAngle)

    return points
}
