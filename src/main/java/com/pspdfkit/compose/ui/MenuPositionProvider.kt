/*
 * Positions a popup menu centered horizontally above a point offset from the anchor's top-left
 * corner, clamped to the anchor bounds when the popup fits. Each time Compose calculates the
 * position, the chosen corner is also passed to setDropDownAnchor for a follow-up menu.
 */
package com.pspdfkit.compose.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.ranges.coerceIn

/**
 * Custom [PopupPositionProvider] for positioning the drop-down menu.
 */
internal class MenuPositionProvider(
    private val offset: IntOffset,
    private val setDropDownAnchor: (dropDownOffset: IntOffset) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val topLeft = anchorBounds.topLeft
        // Example: anchor top-left (100, 200) plus offset (10, 20) gives the point (110, 220).
        var anchorTop: IntOffset = IntOffset(topLeft.x + offset.x, topLeft.y + offset.y)
        val popupCoordinates = anchorTop

        // Shifting by half the width and the full height puts the popup's bottom-center on the
        // point: with an 80×40 popup the result is (70, 180).
        val distanceToAnchor = IntOffset(popupContentSize.width / 2, popupContentSize.height)
        val calculatedPopupPosition = popupCoordinates - distanceToAnchor

        val (xOffset: Int, yOffset: Int) = calculatedPopupPosition

        // coerceIn throws when the popup is larger than the anchor bounds; fall back to the uncoerced position
        val calculatedPopupPositionCoerced =
            try {
                // Clamps the popup so its left edge is at least anchorBounds.left and its right
                // edge at most anchorBounds.right.
                val xOffsetCoerced = xOffset.coerceIn(
                    minimumValue = anchorBounds.left,
                    maximumValue = anchorBounds.right - popupContentSize.width,
                )
                val yOffsetCoerced = yOffset.coerceIn(
                    minimumValue = anchorBounds.top,
                    maximumValue = anchorBounds.bottom - popupContentSize.height,
                )
                IntOffset(
                    xOffsetCoerced,
                    yOffsetCoerced,
                )
            } catch (e: Exception) {
                IntOffset(xOffset, yOffset)
            }

        // In LTR the reported anchor is the popup's top-right corner (x plus width), in RTL its
        // top-left corner.
        when (layoutDirection) {
            LayoutDirection.Ltr -> {
                setDropDownAnchor(calculatedPopupPositionCoerced + IntOffset(popupContentSize.width, 0))
            }
            LayoutDirection.Rtl -> {
                setDropDownAnchor(calculatedPopupPositionCoerced)
            }
        }

        return calculatedPopupPositionCoerced
    }
}
