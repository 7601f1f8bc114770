package com.ixlebex.elephant.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import com.ixlebex.elephant.compose.theme.Theme

// The home button and the simulate-crash button each draw a shadowed,
// clipped box with an icon on top and forward taps to a callback supplied
// by the caller.

@Composable
internal fun HomeButton(
    modifier: Modifier = Modifier,
    onHomeButtonClicked: () -> Unit
) {
    // The caller's modifier comes first, so its placement and padding apply outside this box's
    // clip, size and shadow.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                )
            )
            .size(
                width = Theme.dimensions.buttonShadowBoxSize,
                height = Theme.dimensions.buttonShadowBoxSize
            )
            .shadow(
                elevation = Theme.dimensions.buttonShadowBoxElevation,
                shape = RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                ),
                ambientColor = Color.Gray,
                spotColor = Color.Gray
            )
    ) {
        // Only this centered inner box is clickable, so taps in the outer box's margin around it
        // do nothing.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Theme.dimensions.buttonInnerBoxRoundedCorner))
                .size(
                    width = Theme.dimensions.buttonInnerBoxSize,
                    height = Theme.dimensions.buttonInnerBoxSize
                )
                .background(Theme.colors.backgroundPrimary)
                .align(Alignment.Center)
                .clickable(onClick = onHomeButtonClicked)
        ) {
            // The reset-camera string is the label accessibility services read for the home icon.
            Image(
                painter = Theme.icons.home,
                contentDescription = Theme.strings.resetCamera,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Uses the same theme dimensions as HomeButton, so changing those values resizes both buttons.
 */
@Composable
internal fun SimulateElephantCrashButton(
    modifier: Modifier = Modifier,
    onSimulateCrashButtonClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                )
            )
            .size(
                width = Theme.dimensions.buttonShadowBoxSize,
                height = Theme.dimensions.buttonShadowBoxSize
            )
            .shadow(
                elevation = Theme.dimensions.buttonShadowBoxElevation,
                shape = RoundedCornerShape(
                    Theme.dimensions.buttonShadowBoxRoundedCorner
                ),
                ambientColor = Color.Gray,
                spotColor = Color.Gray
            )
    ) {
        // As in HomeButton, only this inner box takes taps.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Theme.dimensions.buttonInnerBoxRoundedCorner))
                .size(
                    width = Theme.dimensions.buttonInnerBoxSize,
                    height = Theme.dimensions.buttonInnerBoxSize
                )
                .background(Theme.colors.backgroundPrimary)
                .align(Alignment.Center)
                .clickable(onClick = onSimulateCrashButtonClicked)
        ) {
            // With a null content description, accessibility services get no label for the crash
            // icon.
            Image(
                painter = Theme.icons.crash,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
