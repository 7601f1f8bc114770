/*
 * Draws an arrow as its line plus a filled triangular head at the end point. calculateDraw builds
 * the head in annotation coordinates, transforms it by the draw matrix, and caches it in triPath.
 * drawAnnotation then paints the inherited shape first and the head second, using the same paint.
 * The head's two side vectors are unit vectors at plus and minus a fixed angle from the arrow
 * direction, solved by solveAngleProb. shiftPosition moves the cached head in place, and the next
 * calculateDraw rebuilds it from the arrow itself.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Arrow
import kotlin.math.cos
import kotlin.math.sqrt

internal class DisplayArrow(val arrow: Arrow) : DisplayLine(arrow) {

  private val triPath = Path()

  init {
    triPath.fillType = Path.FillType.WINDING
  }

  private val pathTrans = Matrix()

  /**
   * Translating by the negated delta moves the head without recomputing it; calcArrowPts resets
   * triPath, which discards this shift.
   */
  override fun shiftPosition(deltaX: Float, deltaY: Float) {
    pathTrans.reset()
    pathTrans.postTranslate(-deltaX, -deltaY)

    triPath.transform(pathTrans)
  }

  override fun updatePaintColor() {
    super.updatePaintColor()

    // The style is set after super, so it applies even when super returns early on a null color;
    // FILL_AND_STROKE is what makes the head a solid triangle.
    paint.style = Paint.Style.FILL_AND_STROKE
  }

  override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
    super.drawAnnotation(resources, c, drawParams)
    c.drawPath(triPath, paint)
  }

  override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
    super.calculateDraw(drawMatrix, drawParams)
    calcArrowPts(drawMatrix)
  }

  private fun calcArrowPts(drawMatrix: Matrix) {
    // Head length is 30 annotation units divided by initZoom, for example 15 at initZoom 2, later
    // scaled by drawMatrix; for a zero-length arrow r is 0, and both ratios below become NaN.
    val arrowDist = 30f / arrow.initZoom
    val dx = arrow.endX - arrow.startX
    val dy = arrow.endY - arrow.startY
    val r = sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    val costheta = dx / r
    val sintheta = dy / r

    val headArrowUnit_a = floatArrayOf(0F, 0F)
    val headArrowUnit_b = floatArrayOf(0F, 0F)

    // Example: an arrow pointing along +x gives cos 1 and sin 0, and cos of this angle is about
    // -0.866, so the vectors come out as (-0.866, 0.5) and (-0.866, -0.5). At initZoom 1 these
    // scale to corners at end plus (-26, 15) and end plus (-26, -15).
    findArrowVecs(costheta, sintheta, 2.61799387799f, headArrowUnit_a, headArrowUnit_b)

    headArrowUnit_a[0] *= arrowDist
    headArrowUnit_a[1] *= arrowDist
    headArrowUnit_b[0] *= arrowDist
    headArrowUnit_b[1] *= arrowDist

    triPath.reset()
    // The tip is offset only in y, by twice the sine of the direction.
    triPath.moveTo(arrow.endX, arrow.endY + 2 * sintheta)
    triPath.lineTo(arrow.endX + headArrowUnit_a[0], arrow.endY + headArrowUnit_a[1])
    triPath.lineTo(arrow.endX + headArrowUnit_b[0], arrow.endY + headArrowUnit_b[1])
    triPath.lineTo(arrow.endX, arrow.endY + 2 * sintheta)
    triPath.close()

    // Transforming last moves the head into screen coordinates, the same space as drawFrame.
    triPath.transform(drawMatrix)
  }

  private fun findArrowVecs(costheta: Float, sintheta: Float, theta: Float, r1: FloatArray, r2: FloatArray) {
    // The (-100, -100) seed can never match a unit vector, so the first call takes its first
    // fitting candidate. The second call passes r1 as the value to skip, which forces the mirrored
    // side.
    solveAngleProb(costheta, sintheta, theta, r1, floatArrayOf(-100F, -100F))
    solveAngleProb(costheta, sintheta, -theta, r2, r1)
  }

  /* Finds a unit vector r1 whose dot product with (costheta, sintheta) equals cos(theta),
     skipping a solution that matches prevR1. r1 is left unchanged if no candidate fits.
  */
  private fun solveAngleProb(costheta: Float, sintheta: Float, theta: Float, r1: FloatArray, prevR1: FloatArray) {
    // p1 and p2 are the x roots of x² - 2·e·c·x + e² - s² = 0, where e is cos(theta), c is
    // costheta and s is sintheta. The equation comes from x·c + y·s = e with x² + y² = 1, and each
    // y is then tried as ±sqrt(1 - x²).
    val eigherCostheta = cos(theta.toDouble()).toFloat()
    val sqrtTerm = sqrt((eigherCostheta * eigherCostheta * costheta * costheta + sintheta * sintheta - eigherCostheta * eigherCostheta).toDouble())
    val p1 = (costheta * eigherCostheta + sqrtTerm).toFloat()
    val p2 = (costheta * eigherCostheta - sqrtTerm).toFloat()

    val R1a = p1
    val R1b = p2
    val R2a = sqrt((1 - R1a * R1a).toDouble()).toFloat()
    val R2b = sqrt((1 - R1b * R1b).toDouble()).toFloat()

    // The first candidate within 0.001 of the target dot product that is not the skipped vector
    // wins, in this fixed order of root and sign.
    if (Math.abs(costheta * R1a + sintheta * R2a - eigherCostheta) < 0.001 && notEqual(R1a, R2a, prevR1)) {
      r1[0] = R1a
      r1[1] = R2a
    } else if (Math.abs(costheta * R1a - sintheta * R2a - eigherCostheta) < 0.001 && notEqual(R1a, -R2a, prevR1)) {
      r1[0] = R1a
      r1[1] = -R2a
    } else if (Math.abs(costheta * R1b + sintheta * R2b - eigherCostheta) < 0.001 && notEqual(R1b, R2b, prevR1)) {
      r1[0] = R1b
      r1[1] = R2b
    } else if (Math.abs(costheta * R1b - sintheta * R2b - eigherCostheta) < 0.001 && notEqual(R1b, -R2b, prevR1)) {
      r1[0] = R1b
      r1[1] = -R2b
    }
  }

  /**
   * The result is true when either component differs from v by more than 0.001.
   */
  private fun notEqual(x: Float, y: Float, v: FloatArray): Boolean {
    val tolerance = 0.001
    return (Math.abs(v[0] - x) > tolerance
        || Math.abs(v[1] - y) > tolerance)
  }
}
