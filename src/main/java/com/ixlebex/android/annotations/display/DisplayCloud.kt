/*
 * Draws a cloud outline along the annotation frame using a cached Path. calculateDraw converts the
 * arc size into screen pixels and asks CloudFactory whether the bump size changed. It then
 * regenerates the curves into drawPath, and drawAnnotation strokes that cached path.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import com.ixlebex.android.annotations.AnnotationDrawParams
import com.ixlebex.android.annotations.Cloud

internal class DisplayCloud(val cloud: Cloud) : DisplayAnnotation(cloud) {

  override fun calculateDraw(drawMatrix: Matrix, drawParams: AnnotationDrawParams) {
    super.calculateDraw(drawMatrix, drawParams)
    // The arc size in annotation units is ARC_SIZE divided by initZoom, for example 22 at initZoom
    // 2, and mapRadius scales it to screen pixels.
    val arcSize = drawMatrix.mapRadius(ARC_SIZE / cloud.initZoom)
    val bumpSizeChanged = cloudFactory.calcBumpSize(drawFrame, arcSize)

    // When reached from draw(), redraw is still true here, so the path is always regenerated on
    // that route.
    if (redraw || bumpSizeChanged) {
      drawPath.reset()
      cloudFactory.generateCloudCurves(drawFrame, arcSize, drawPath)
    }
  }

  override fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams) {
    c.drawPath(drawPath, paint)
  }

  private val cloudFactory = CloudFactory()
  private val drawPath = Path()

  /**
   * The minimum size uses the same arc size in annotation units as the drawing does.
   */
  fun ensureMinSize() {
    cloud.ensureMinSize(ARC_SIZE / cloud.initZoom)
  }

  companion object {
    const val ARC_SIZE = 44
  }
}
