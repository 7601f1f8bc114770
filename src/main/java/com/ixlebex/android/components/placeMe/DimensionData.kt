package com.ixlebex.android.components.placeMe

import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import com.ixlebex.pgfoundation.viewables.models.ViewableViewportModel

data class DimensionData(
  val sheetSizeInInches: SizeF? = null,
  val sheetScreenPosition: RectF? = null,
  val viewports: List<ViewableViewportModel>? = null
) {

  /**
   * Maps [viewports] from sheet coordinate space ([viewportBounds]) to a screen position in a view
   * such that the returned [ScreenViewport.screenBounds] are comparable to, for example, a touch
   * event.
   */
  fun getScreenViewports(): List<ScreenViewport> {
    val sheetWidth = sheetSizeInInches?.width
    val sheetHeight = sheetSizeInInches?.height
    val sheetPositionWidth = sheetScreenPosition?.width()
    val sheetPositionHeight = sheetScreenPosition?.height()
    val screenViewports = viewports
    // If any input is unknown, the result is an empty list rather than a partial mapping.
    if (sheetWidth == null ||
        sheetHeight == null ||
        sheetScreenPosition == null ||
        sheetPositionWidth == null ||
        sheetPositionHeight == null ||
        screenViewports == null) {
      return emptyList()
    }

    // For example, a 36 in wide sheet drawn 720 px wide gives 20 px per inch, so a viewport minX
    // of 3 lands at left + 60.
    val viewportScreenScaleWidth = sheetPositionWidth / sheetWidth
    val viewportScreenScaleHeight = sheetPositionHeight / sheetHeight

    return screenViewports.map { screenViewport ->
      // Here sheetScreenPosition is used twice as an offset since that value represents the top
      // left of the screen position sheet. The viewport bounds are relative to the left and top
      // bounds back in the sheet space (not within the drawn sheet on the screen).
      val sheetPosition: RectF = sheetScreenPosition
      val bounds =
          RectF(
              sheetPosition.left +
                  (screenViewport.viewportBounds.minX * viewportScreenScaleWidth),
              sheetPosition.top +
                  (screenViewport.viewportBounds.minY * viewportScreenScaleHeight),
              sheetPosition.left +
                  (screenViewport.viewportBounds.maxX * viewportScreenScaleWidth),
              sheetPosition.top +
                  (screenViewport.viewportBounds.maxY * viewportScreenScaleHeight))
          .apply { sort() }
      ScreenViewport(screenViewport.uid, bounds)
    }
  }

  /**
   * Returns null while the sheet size or screen position is unknown.
   */
  fun screenPointToSheetPoint(screenPoint: PointF): PointF? {
    val sheetWidth = sheetSizeInInches?.width
    val sheetHeight = sheetSizeInInches?.height
    val sheetPositionRect = sheetScreenPosition
    if (sheetWidth == null || sheetHeight == null || sheetPositionRect == null) {
      return null
    }

    // This is the inverse of the scale in getScreenViewports: 36 in / 720 px = 0.05, so screen x
    // 160 with left 100 maps to 3 in. A zero-size rect gives infinite or NaN values, not null.
    val screenPositionScaleWidth = sheetWidth / sheetPositionRect.width()

    val screenPositionScaleHeight = sheetHeight / sheetPositionRect.height()

    // x is relative to the left side of the sheet
    val x = (screenPoint.x - sheetPositionRect.left) * screenPositionScaleWidth
    // y is relative to the top side of the sheet
    val y = (screenPoint.y - sheetPositionRect.top) * screenPositionScaleHeight
    return PointF(x, y)
  }

  fun hitTestSheetPoint(sheetPoint: PointF): Boolean {
    val viewports = viewports ?: return false
    // sheetPoint must be in sheet space, such as the result of screenPointToSheetPoint, not a raw
    // screen point.
    return viewports.any { it.viewportBounds.contains(sheetPoint.x, sheetPoint.y) }
  }
}
