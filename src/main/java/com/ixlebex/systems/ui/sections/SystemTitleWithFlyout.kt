/*
 * Shows a system title as one ellipsized h2 line and, while a remembered flag is set, a TopFlyout
 * holding the full title. The click sets the flag and the flyout's onDismiss clears it. The flyout
 * is placed from the coordinates captured on the title's latest global layout.
 */
package com.ixlebex.systems.ui.sections

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.padding
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.systems.ui.flyout.FlyoutCoordinates
import com.ixlebex.systems.ui.flyout.TopFlyout
import com.ixlebex.systems.ui.flyout.getFlyoutCoordinates

/**
 * The system name on one line, cut with an ellipsis. A tap shows the whole name in a flyout below
 * it; tapping outside or back closes the flyout.
 */
@Composable
fun SystemTitleWithFlyout(systemTitle: String) {
    var showFlyout by remember { mutableStateOf(false) }
    // Holds a default FlyoutCoordinates until the title is first laid out; each later layout pass
    // overwrites it.
    var coordinates by remember { mutableStateOf(FlyoutCoordinates()) }

    AlloyText.AlloyTextView(
        text = systemTitle,
        style = AlloyTextStyle.h2,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .onGloballyPositioned { coordinates = getFlyoutCoordinates(it) }
            .clickable { showFlyout = true }
    )

    if (showFlyout) {
        TopFlyout(
            coordinates = coordinates,
            onDismiss = { showFlyout = false }
        ) {
            // Repeats the title in body style with padding, without the one-line limit and
            // ellipsis of the title above.
            AlloyText.AlloyTextView(
                text = systemTitle,
                style = AlloyTextStyle.body,
                modifier = Modifier.padding(Dimens.spacingS)
            )
        }
    }
}
