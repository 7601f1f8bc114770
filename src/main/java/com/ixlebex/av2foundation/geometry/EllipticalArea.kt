/*
 * Models an ellipse inscribed in the axis-aligned box with corner position and size span, so its
 * center is position + span/2 and its radii are half the span. Containment uses the normalized
 * ellipse equation, and bordering tests whether a point lies between padded outer and inner
 * ellipses. Line intersection moves the center to the origin, solves for the boundary crossings,
 * then asks the segment whether it passes through them within 0.001.
 */
package com.ixlebex.av2foundation.geometry

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Represents a bounded elliptical area in 2D space.
 */
data class EllipticalArea(val position: Vector, val span: Vector): AreaGeometry {

  /**
   * Pads the bounding box through RectangularArea so the ellipse stays inscribed in the padded
   * box.
   */
  fun withPadding(padding: Float): EllipticalArea {
    val area = RectangularArea(position, span).withPadding(padding)
    return EllipticalArea(area.position, area.span)
  }

  fun intersects(line: LineSegment): Boolean {
    // Move the ellipse's center to the origin
    var rectMidPoint: Vector = position + span / 2f
    // Negating the center gives the shift that moves it to the origin; the line gets the same
    // shift, so its position relative to the ellipse is unchanged.
    rectMidPoint = rectMidPoint.unaryMinus()
    val area = this.copy(position = position + rectMidPoint)
    val newLine: LineSegment = line.copy(line.start + rectMidPoint, line.end + rectMidPoint)

    // Bx^2 + Cx + D = 0, where x = {x_min, x_max}
    val x1: Float = newLine.start.x
    val y1: Float = newLine.start.y
    val m: Float = newLine.slope
    val b: Float = newLine.yIntercept
    val nuA: Float = area.span.x / 2f
    val nuB: Float = area.span.y / 2f

    if (newLine.isVertical) {
      // An x outside the ellipse's x range makes nu2 negative and the square root NaN.
      val nu2: Float = (nuA * nuA) - (x1 * x1)
      val rat1: Float = nuB / nuA * sqrt(nu2.toDouble()).toFloat()
      return newLine.borders(Vector(x1, rat1), 0.001f) || newLine.borders(Vector(x1, -rat1), 0.001f)
    } else if (newLine.isHorizontal) {
      val nu2: Float = (nuB * nuB) - (y1 * y1)
      val rat1: Float = nuA / nuB * sqrt(nu2.toDouble()).toFloat()
      return newLine.borders(Vector(rat1, y1), 0.001f) || newLine.borders(Vector(-rat1, y1), 0.001f)
    } else { // use quadratic

      // Substitute y = mx + b into the ellipse equation and solve for x
      val nuC: Float = nuA * nuA * m
      // With radii a and b and the line y = mx + c: nuD = a²m² + b², nuE = -a²mc, nuF = a²m² + b²
      // - c², which is negative and yields a NaN root when the line misses the ellipse.
      val nuD: Float = nuC * m + (nuB * nuB)
      val nuE: Float = -(nuC * b)
      val nuF: Float = nuD - (b * b)

      val nuG: Float = nuA * nuB
      val root: Float = sqrt(nuF.toDouble()).toFloat()
      // For a unit circle and y = x: nuD = 2, nuE = 0, root = √2, so x_min ≈ 0.707 and x_max ≈
      // -0.707.
      val x_min: Float = (root * nuG + nuE) / nuD
      val x_max: Float = (nuE - nuG * root) / nuD
      return newLine.borders(Vector(x_min, m * x_min + b), 0.001f) ||
        newLine.borders(Vector(x_max, m * x_max + b), 0.001f)
    }
  }

  /**
   * Checks whether a given point is anywhere inside the bounds of this area.
   */
  override fun contains(point: Vector): Boolean {
    return Companion.contains(position, span, point)
  }

  /**
   * Checks whether a given point borders the edge of this area.
   */
  override fun borders(point: Vector, maxDistance: Float): Boolean {
    return Companion.borders(position, span, point, maxDistance)
  }

  companion object {
    fun calculateArea(width: Float, height: Float): Float {
      val radiusX = width / 2
      val radiusY = height / 2
      return abs(radiusX * PI.toFloat() * radiusY)
    }

    fun contains(position: Vector, span: Vector, point: Vector): Boolean {
      val origin = position.add(span.scale(0.5f))
      // Boundary points count as inside; e.g. position (0,0), span (4,2), point (4,1) gives 1 + 0
      // = 1.
      return ((point.x - origin.x).pow(2) / (span.x / 2f).pow(2) + (point.y - origin.y).pow(
        2
      ) / (span.y / 2f).pow(2)) <= 1// ellipse formula
    }

    fun borders(
      position: Vector,
      span: Vector,
      point: Vector,
      maxDistance: Float
    ): Boolean {
      val currentBounds = EllipticalArea(position, span)
      val outerBounds = currentBounds.withPadding(abs(maxDistance))
      val innerBounds = currentBounds.withPadding(abs(maxDistance) * -1)

      return outerBounds.contains(point).let {
        if (it) {
          // When shrinking flips the sign of the span, the inner ellipse is ignored and anything
          // inside the outer one borders.
          if (currentBounds.span.sign() != innerBounds.span.sign()) true
          else !innerBounds.contains(point)
        } else {
          false
        }
      }
    }
  }

}
