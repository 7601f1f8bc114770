/*
 * A circular magnifier that follows an annotation edit gesture: trackTouch picks the sheet point
 * to magnify from each edit event, centers an inner sheet view on it and places the loupe above
 * the finger. The inner view is kept on the same sheet as the main view, at LOUPE_ZOOM_FACTOR
 * times its scale and sharing its bitmap cache. setSheetView must be called first, or the loupe is
 * shown and centered but never sized or moved. Done and moves of non-point annotations hide it.
 */
package com.ixlebex.android.sheets.views

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.ixlebex.android.R
import com.ixlebex.android.annotations.PointAnnotation
import com.ixlebex.android.databinding.ViewSheetLoupe2Binding
import com.ixlebex.android.genericviews.CircleBoundConstraintLayout
import com.ixlebex.android.views.AnnotationEditEvent
import com.ixlebex.android.views.SheetMotionEvent
import timber.log.Timber

class SheetLoupeView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : CircleBoundConstraintLayout(
    context,
    attrs,
    defStyle
) {

  private var mainSheetView: SheetView2? = null

  private val binding: ViewSheetLoupe2Binding
  private val distanceFromTouch: Float
  private val maxDiameter: Float

  init {
    binding = ViewSheetLoupe2Binding.inflate(LayoutInflater.from(context), this)

    visibility = View.GONE
    binding.loupedSheetView.disableConstrainedScroll()
    // Opens the scale limits so the zoomed scale set in ensureSheetViewsBound can take any
    // positive value.
    binding.loupedSheetView.setScaleLimits(Float.MIN_VALUE, Float.MAX_VALUE)

    distanceFromTouch = resources.getDimension(R.dimen.loupe_distance_from_touch)
    maxDiameter = resources.getDimension(R.dimen.loupe_max_diameter)
  }

  fun setSheetView(mainSheetView: SheetView2) {
    this.mainSheetView = mainSheetView
  }

  fun trackTouch(annotationEditEvent: AnnotationEditEvent) {

    val mainViewTouchEvent: SheetMotionEvent = when (annotationEditEvent) {
      is AnnotationEditEvent.Move -> {
        // On a move, the loupe centers on the point annotation's frame center rather than the raw
        // touch, while the original motion event is kept for placing the loupe on screen.
        if (annotationEditEvent.annotation !is PointAnnotation) {
          visibility = View.GONE
          return
        }
        val motionEvent = annotationEditEvent.sheetMotionEvent.motionEvent
        // The frame is force-unwrapped, so a point annotation without a frame throws here.
        val pointF = PointF(
            annotationEditEvent.annotation.frame!!.centerX(),
            annotationEditEvent.annotation.frame!!.centerY()
        )
        SheetMotionEvent(motionEvent, pointF)
      }
      is AnnotationEditEvent.Resize -> annotationEditEvent.sheetMotionEvent
      is AnnotationEditEvent.Calibration -> annotationEditEvent.sheetMotionEvent
      AnnotationEditEvent.Done -> {
        visibility = View.GONE
        return
      }
    }

    visibility = View.VISIBLE
    val coordinates = mainViewTouchEvent.sheetCoordinates
    binding.loupedSheetView.scrollToAndCenter(coordinates.x, coordinates.y)

    val currentSheetView = mainSheetView

    if (currentSheetView != null) {
      // Size is set before moving, but moveViewToTouch reads measuredWidth/measuredHeight, so a
      // new diameter only affects placement after the next measure pass.
      ensureDiameter(this, distanceFromTouch, maxDiameter)
      ensureSheetViewsBound(currentSheetView, binding.loupedSheetView)
      moveViewToTouch(this, currentSheetView, mainViewTouchEvent.motionEvent, distanceFromTouch)
    }

    if (currentSheetView == null) {
      Timber.e("trackTouch called before a main sheet view has been set.")
    }
  }

  companion object {

    private const val LOUPE_ZOOM_FACTOR = 3f

    private fun ensureSheetViewsBound(
        mainSheetView: SheetView2,
        loupedSheetView: SheetView2
    ) {
      if (loupedSheetView.sheet?.uid != mainSheetView.sheet?.uid) {
        loupedSheetView.showSameSheetAs(mainSheetView)
      }
      val loupeScale = mainSheetView.scale * LOUPE_ZOOM_FACTOR
      if (loupedSheetView.scale != loupeScale) {
        loupedSheetView.scale = loupeScale
      }
      if (loupedSheetView.bitmapLruCache !== mainSheetView.bitmapLruCache) {
        loupedSheetView.bitmapLruCache = mainSheetView.bitmapLruCache
      }
    }

    private fun ensureDiameter(
        loupeView: SheetLoupeView2,
        distanceFromTouch: Float,
        maxDiameter: Float
    ) {
      val wm = loupeView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val dm = DisplayMetrics()
      wm.defaultDisplay.getMetrics(dm)
      // Half the smaller screen side minus 1.2 times the gap, for example 1080x1920 with a 100px
      // gap gives 540 - 120 = 420, then capped at maxDiameter.
      val size = minOf(dm.heightPixels, dm.widthPixels) / 2 - (distanceFromTouch * 1.2f)
      val diameter = Math.round(Math.min(size, maxDiameter))

      if (loupeView.layoutParams.width != diameter) {
        loupeView.layoutParams.width = diameter
        loupeView.layoutParams.height = diameter
      }
    }

    private fun moveViewToTouch(
        view: View,
        sheetView: View,
        event: MotionEvent,
        distanceFromTouch: Float
    ) {
      // Converts the touch from sheet-view coordinates into the loupe's coordinate space by adding
      // the sheet view's offset.
      val touchX: Float = event.x + sheetView.x
      val touchY: Float = event.y + sheetView.y
      var x = touchX - view.measuredWidth / 2f
      // The default spot centers the loupe horizontally on the finger and puts its bottom edge
      // distanceFromTouch above it.
      var y = touchY - view.measuredHeight - distanceFromTouch

      // Not enough room above the touch: pin to the top and shift sideways away from the finger.
      if (y < sheetView.y) {
        // Shift grows with how far the loupe overflowed the top: 40px over gives 60px, capped at
        // half the width plus the gap.
        val offset = minOf(
            (sheetView.y - y) * 1.5f,
            (view.measuredWidth / 2) + distanceFromTouch
        )
        // Moves left when the touch is right of the loupe's current center, otherwise right, so
        // the loupe slides away from the finger.
        val direction = if (touchX > (view.x + (view.measuredWidth / 2f) + sheetView.x)) {
          -1
        } else {
          1
        }

        val shiftedX = x + direction * offset
        // If that shift would leave the sheet view's bounds, the loupe shifts the same amount the
        // other way instead.
        if (shiftedX < sheetView.x || (shiftedX + view.measuredWidth) > (sheetView.x + sheetView.measuredWidth)) {
          x += direction * offset * -1
        } else {
          x = shiftedX
        }
        y = sheetView.y
      }

      // Final clamp keeps the loupe horizontally inside the sheet view; the left clamp wins if the
      // loupe is wider than the sheet.
      if (x < sheetView.x) {
        x = sheetView.x
      }
      if ((x + view.measuredWidth) > (sheetView.x + sheetView.measuredWidth)) {
        x = sheetView.x + sheetView.measuredWidth - view.measuredWidth
      }

      view.x = x
      view.y = y

      view.postInvalidate()
    }
  }
}
