package com.ixlebex.android.pdf

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Animates the thumbnail bar when a single tap is detected.
 */
internal class GestureTapListener(
  private val fragment: MarkupsFileViewerFragment
) : GestureDetector.SimpleOnGestureListener() {
  override fun onSingleTapUp(e: MotionEvent): Boolean {
    fragment.animatePdfThumbnailBar(false)
    // Returning false reports the tap as not consumed to the detector's caller.
    return false
  }
}
