/*
 * Wraps an Annotation for rendering on a Canvas and caches its screen geometry between frames.
 * Each draw() call runs calculateDraw only while the redraw flag is set, then clears the flag, and
 * always finishes by calling the subclass's drawAnnotation. The flag starts as true, so the first
 * draw computes the geometry, and requestRedraw sets it again. Overrides of calculateDraw call
 * super first, which maps annotation.frame into drawFrame and sets the stroke width. A caller that
 * changes the matrix or the annotation without calling requestRedraw gets shapes drawn from the
 * stale cached frame.
 */
package com.ixlebex.android.annotations.display

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.annotations.AnnotationDrawParams
import timber.log.Timber

abstract class DisplayAnnotation(
  val annotation: Annotation
) {
  /**
   * These properties delegate to the wrapped annotation's properties, so every read returns the
   * annotation's current value rather than a copy taken at construction.
   */
  val uid: String by annotation::uid
  val type: String by annotation::type
  val specificType: String? by annotation::specificType

  /**
   * drawFrame is reused on every recalculation to avoid allocating; after calculateDraw it holds
   * the frame in screen coordinates.
   */
  internal val drawFrame = RectF()
  internal var redraw = true

  val paint: Paint = AnnotationDrawParams.newPaintInstance()

  init {
    paint.style = Paint.Style.STROKE
  }

  /**
   * Returns a fresh RectF mapped into screen space, leaving both annotation.frame and the cached
   * drawFrame untouched.
   */
  open fun getDrawFrame(drawMatrix: Matrix) =
      RectF(annotation.frame).also(drawMatrix::mapRect)

  open fun updatePaintColor() {
    // With no color, a warning is logged and the paint keeps whatever color it had.
    if (annotation.color == null) {
      Timber.w("Warning, setting null color!")
      return
    }

    // keep the current alpha, since setting the color overwrites it
    val alpha = paint.alpha
    paint.color = AnnotationColors.getColorValue(annotation.color, annotation.isPublished)
    paint.alpha = alpha
  }

  internal open fun calculateDraw(
    drawMatrix: Matrix,
    drawParams: AnnotationDrawParams
  ) {
    drawMatrix.mapRect(drawFrame, annotation.frame)
    paint.strokeWidth = drawParams.defaultStrokeWidth
  }

  open fun draw(
    resources: Resources,
    c: Canvas,
    drawMatrix: Matrix,
    drawParams: AnnotationDrawParams,
    isEditing: Boolean
  ) {
    // Clearing the flag only after calculateDraw returns means the flag still reads true inside
    // calculateDraw overrides reached from here.
    if(redraw) {
      calculateDraw(drawMatrix, drawParams)
      redraw = false
    }

    drawAnnotation(resources, c, drawParams)
  }

  protected abstract fun drawAnnotation(resources: Resources, c: Canvas, drawParams: AnnotationDrawParams)

  fun requestRedraw() {
    redraw = true
  }

  /**
   * The click is compared against the unmapped annotation frame, so it must already be in
   * annotation coordinates; a null frame throws here.
   */
  open fun isInside(click: PointF): Boolean {
    return annotation.frame!!.contains(click.x, click.y)
  }

  /**
   * The default does nothing; subclasses that cache screen-space paths override this.
   */
  open fun shiftPosition(deltaX: Float, deltaY: Float) {
  }
}
