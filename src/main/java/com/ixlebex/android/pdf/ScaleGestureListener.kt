/*
 * Reports pinch gestures to the annotation state loop. The containing view is flagged as dragging
 * from the start of a scale gesture until its end.
 */
package com.ixlebex.android.pdf

import android.view.ScaleGestureDetector

import com.ixlebex.android.annotations.mobius.AnnotationMobius

internal class ScaleGestureListener(
  private val fragment: MarkupsFileViewerFragment
) : ScaleGestureDetector.OnScaleGestureListener {
  override fun onScale(detector: ScaleGestureDetector): Boolean = false

  override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
    fragment.annotationMobius.action(
      AnnotationMobius.Action.OnContainingViewDragging(true)
    )
    // Returning true lets the detector continue the gesture, so onScaleEnd later clears the
    // dragging flag.
    return true
  }

  override fun onScaleEnd(detector: ScaleGestureDetector) {
    fragment.annotationMobius.action(
      AnnotationMobius.Action.OnContainingViewDragging(false)
    )
  }
}
