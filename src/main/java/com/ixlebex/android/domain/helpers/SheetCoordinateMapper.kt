/*
 * Converts points between sheet coordinates, TileView view coordinates and screen coordinates,
 * reading the TileView's current scale and viewport on every call. A sheet smaller than the
 * viewport is treated as centered, so both directions add or remove the same centering offset.
 * viewToSheet and windowToSheet undo sheetToView, and the window version also removes the
 * TileView's position on screen.
 */
package com.ixlebex.android.domain.helpers

import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.qozix.tileview.TileView
import kotlin.math.max
import kotlin.math.min

class SheetCoordinateMapper(
    private val sheetWidth: Int,
    private val sheetHeight: Int,
    private val tileView: TileView
) {
    constructor(sheetSize: Size, tileView: TileView) : this(sheetSize.width.toInt(), sheetSize.height.toInt(), tileView)

    /**
     * The sheet counts as centered when the viewport starts at 0 and is wider than the scaled
     * sheet by more than one pixel; for example, right 1000, width 800 and scale 1 give an offset
     * of 100, and otherwise the offset is 0.
     */
    private fun getSheetXOffset(viewport: Rect, scale: Float) =
            if (viewport.left == 0 && viewport.right - sheetWidth * scale > 1f) {
                (viewport.right - sheetWidth * scale) / 2
            } else {
                0f
            }

    private fun getSheetYOffset(viewport: Rect, scale: Float) =
            if (viewport.top == 0 && viewport.bottom - sheetHeight * scale > 1f) {
                (viewport.bottom - sheetHeight * scale) / 2
            } else {
                0f
            }

    /**
     * Scales the point, adds the centering offset, then subtracts the scroll position; with an
     * offset of 100 and scale 1, sheet x 50 maps to view x 150, and viewToSheet maps 150 back to
     * 50.
     */
    fun sheetToView(sheetCoordinates: PointF, clampToView: Boolean): PointF {
        val viewport = tileView.detailLevelManager.viewport
        val scale = tileView.scale
        val viewMeasurements = PointF(
                sheetCoordinates.x * scale + getSheetXOffset(viewport, scale) - viewport.left,
                sheetCoordinates.y * scale + getSheetYOffset(viewport, scale) - viewport.top
        )
        return if (clampToView) viewMeasurements.clampToView(tileView) else viewMeasurements
    }

    fun viewToSheet(viewX: Float, viewY: Float): PointF {
        val viewport = tileView.detailLevelManager.viewport
        val scale = tileView.scale
        return PointF(
                (viewX - getSheetXOffset(viewport, scale) + viewport.left) / scale,
                (viewY - getSheetYOffset(viewport, scale) + viewport.top) / scale
        )
    }

    fun toSheet(event: MotionEvent) = windowToSheet(event.rawX, event.rawY)

    fun windowToSheet(windowTouch: PointF) = windowToSheet(windowTouch.x, windowTouch.y)

    private fun windowToSheet(windowX: Float, windowY: Float): PointF {
        val viewport = tileView.detailLevelManager.viewport
        val scale = tileView.scale

        val location = IntArray(2)
        tileView.getLocationOnScreen(location)

        // rawX and rawY are screen coordinates, so the TileView's on-screen position is subtracted
        // before the offset and the scale are undone.
        return PointF(
                (windowX - getSheetXOffset(viewport, scale) + viewport.left - location[0]) / scale,
                (windowY - getSheetYOffset(viewport, scale) + viewport.top - location[1]) / scale
        )
    }

    private fun PointF.clampToView(view: View) = PointF(
            min(max(0f, this.x), view.width.toFloat()),
            min(max(0f, this.y), view.height.toFloat())
    )

    companion object {
        @JvmStatic
        fun toWindow(event: MotionEvent): PointF {
            return PointF(event.rawX, event.rawY)
        }
    }
}
