/*
 * Positions and draws a flyout under an anchor. getFlyoutCoordinates reduces the anchor's
 * LayoutCoordinates to a FlyoutCoordinates value. TopFlyout passes that value to a Popup whose
 * position provider centers the popup on horizontalCenter and shifts it down by offset.y from the
 * anchor's top. The content is shown in a white, width-capped Surface using TopArrowFlyoutShape,
 * so the arrow points back up at the anchor.
 */
package com.ixlebex.systems.ui.flyout

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import com.ixlebex.alloy.compose.widget.ui.Dimens

@Composable
fun TopFlyout(
        coordinates: FlyoutCoordinates,
        flyoutMaxWidth: Dp = 320.dp,
        onDismiss: () -> Unit,
        content: @Composable () -> Unit
) {

    // Only offset.y reaches the position; offset also serves as a remember key.
    val offset = coordinates.offset
    // Keyed on offset and horizontalCenter. horizontalCenter is read from the coordinates captured
    // when this provider is created.
    val positionProvider = remember(offset, coordinates.horizontalCenter) {
        object : PopupPositionProvider {

            override fun calculatePosition(anchorBounds: IntRect,
                                           windowSize: IntSize,
                                           layoutDirection: LayoutDirection,
                                           popupContentSize: IntSize
            ): IntOffset {
                // The computed x is in window space and is used as is in both layout directions.
                // Centers the popup on horizontalCenter: a center of 150 and a popup width of 100
                // give x = 100. offset.x is not used here.
                return IntOffset(
                        x = coordinates.horizontalCenter.toInt() - popupContentSize.center.x,
                        y = offset.y + anchorBounds.top
                )
            }
        }
    }


    // Back presses and outside dismiss requests are both routed to onDismiss; the caller decides
    // whether to stop showing the flyout.
    Popup(
            popupPositionProvider = positionProvider,
            onDismissRequest = onDismiss,
            properties = PopupProperties(
                    dismissOnBackPress = true
            )
    ) {
        // The arrow is drawn Dimens.spacingM above the Surface's top edge, outside the area the
        // popup is placed by.
        Surface(
                modifier = Modifier.sizeIn(maxWidth = flyoutMaxWidth),
                shape = TopArrowFlyoutShape(
                    cornerRadius = Dimens.spacingXS,
                    arrowHeight = Dimens.spacingM
                ),
                color = Color.White,
                elevation = Dimens.spacingXS,
                content = content
        )
    }
}

/**
 * Reads the anchor's bounds in both root and window space; the offset and center below depend on
 * how those two spaces differ.
 */
fun getFlyoutCoordinates(coordinates: LayoutCoordinates): FlyoutCoordinates {

    val leftRoot = coordinates.boundsInRoot().left
    // Despite its name, this holds half the anchor's window width. For left 40 and right 140 it is
    // 50.
    val widthWindow = (coordinates.boundsInWindow().right - coordinates.boundsInWindow().left) / 2
    // Right edge minus half width is the window-space center, so 140 - 50 = 90.
    val centerWindow = coordinates.boundsInWindow().right - widthWindow
    // Half the gap between the window top and the root top. For 100 and 60 this gives 20.
    val halfPadding = (coordinates.boundsInWindow().top - coordinates.boundsInRoot().top) / 2

    // horizontal center of the flyout anchor
    val horizontalCenter = centerWindow

    // When the root and window left edges match, x is 0. With leftRoot 40 and right 140, (40 +
    // 140) / 2 = 90 and 90 - 90 = 0. y is the anchor height plus halfPadding: 48 + 20 = 68.
    val offset =
            IntOffset(
                    x = (horizontalCenter - (leftRoot + coordinates.boundsInWindow().right) / 2).toInt(),
                    y = coordinates.size.height + halfPadding.toInt()
            )
    return FlyoutCoordinates(offset, horizontalCenter)
}
