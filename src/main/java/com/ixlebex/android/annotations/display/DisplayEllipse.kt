/*
 * Draws an ellipse as an oval inset from the inherited screen frame by a buffer on every side.
 * calculateDraw converts BUFFER_PX divided by initZoom into screen pixels through the draw matrix.
 * drawAnnotation shrinks drawFrame by that amount, without calling super.drawAnnotation.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Ellipse

internal class DisplayEllipse(
  val ellipse: Ellipse
) : DisplayRectangle(ellipse) {

  private var buffer = 0f
  private val annotationDrawFrame = RectF()

  override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
    super.calculateDraw(drawMatrix, drawParams)
    // At initZoom 1 with an identity matrix, buffer is 15, so a frame spanning 0 to 100 gives an
    // oval spanning 15 to 85.
    buffer = drawMatrix.mapRadius(BUFFER_PX / ellipse.initZoom)
  }

  override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
    // annotationDrawFrame is rewritten on every draw so that drawFrame itself stays the uninset
    // frame.
    annotationDrawFrame.left = drawFrame.left + buffer
    annotationDrawFrame.top = drawFrame.top + buffer
    annotationDrawFrame.right = drawFrame.right - buffer
    annotationDrawFrame.bottom = drawFrame.bottom - buffer

    c.drawOval(annotationDrawFrame, paint)
  }

  companion object {
    private const val BUFFER_PX = 15
  }
}
