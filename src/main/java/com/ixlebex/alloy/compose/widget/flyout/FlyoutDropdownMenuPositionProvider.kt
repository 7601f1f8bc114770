/*
 * Places a popup menu beside its anchor inside the window. calculatePosition converts the Dp
 * offset and pointer size to pixels, picks x from candidates ordered by layout direction and y
 * from offsets below the anchor's bottom, then passes the anchor and menu rectangles to
 * onPositionCalculated before returning the menu's top-left corner.
 */
package com.ixlebex.alloy.compose.widget.flyout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Positions a flyout dropdown menu below its anchor and reports the resulting bounds.
 */
public data class FlyoutDropdownMenuPositionProvider(
    val contentOffset: DpOffset,
    val density: Density,
    val pointerSize: Dp,
    val onPositionCalculated: (anchorBounds: IntRect, menuBounds: IntRect) -> Unit = { _, _ -> }
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val offsetXPx = with(density) { contentOffset.x.roundToPx() }
        val offsetYPx = with(density) { contentOffset.y.roundToPx() }
        val pointerPx = with(density) { pointerSize.roundToPx() }
        // Clamped at 0, so this candidate never starts left of the window.
        val popupAnchoredToStart = maxOf(anchorBounds.left + offsetXPx + pointerPx, 0)
        // Not clamped; it is also the fallback when no x candidate fits.
        val popupAnchoredToEnd = anchorBounds.right + offsetXPx - pointerPx - popupContentSize.width
        // Aligns the menu's right edge with the window's right edge.
        val popupCenteredInWindow = windowSize.width - popupContentSize.width
        // Take the first horizontal candidate that fits inside the window.
        val menuX = if (layoutDirection == LayoutDirection.Ltr) {
            // Example: window 1000, menu 300, anchor 800..900, no offset, pointer 10: start 810
            // overflows, so end 590 is taken.
            sequenceOf(
                popupAnchoredToStart,
                popupAnchoredToEnd,
                if (anchorBounds.left < 0) 0 else popupCenteredInWindow
            )
        } else {
            sequenceOf(
                popupAnchoredToEnd,
                popupAnchoredToStart,
                if (anchorBounds.right > windowSize.width) popupCenteredInWindow else 0
            )
        }.firstOrNull { it >= 0 && it + popupContentSize.width <= windowSize.width } ?: popupAnchoredToEnd
        // The y candidates are offsets from the anchor's bottom and must be non-negative and keep
        // the menu within distanceToBottom; if none fits, popupAlwaysVisible is used anyway.
        val distanceToBottom = windowSize.height - anchorBounds.bottom
        val nudgeContentOffset = maxOf(offsetYPx - pointerPx, 0)
        val nudgeMenuBottom = minOf(
            offsetYPx + pointerPx - popupContentSize.height,
            distanceToBottom - popupContentSize.height
        )
        // Example: offset 0, pointer 10, menu 200 tall: -100 and -190 fail, so nudgeContentOffset
        // 0 places the menu at the anchor's bottom.
        val popupAlwaysVisible = offsetYPx - popupContentSize.height / 2
        // Take the first vertical candidate that fits between the anchor bottom and the window bottom.
        val menuY = sequenceOf(popupAlwaysVisible, nudgeMenuBottom, nudgeContentOffset)
            .firstOrNull { it >= 0 && it + popupContentSize.height <= distanceToBottom }
            ?.let { it + anchorBounds.bottom }
            ?: anchorBounds.bottom + popupAlwaysVisible

        val menuBounds = IntRect(
            left = menuX,
            top = menuY,
            right = menuX + popupContentSize.width,
            bottom = menuY + popupContentSize.height
        )
        onPositionCalculated(anchorBounds, menuBounds)

        return menuBounds.topLeft
    }
}
