package com.ixlebex.elephant.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.ixlebex.elephant.compose.theme.Theme

@Preview
@Composable
fun ShowAllButtonPreview() {
    ShowAllButton(
        innerSize = Theme.dimensions.floatingButtonSizePhone,
        imagePadding = PaddingValues(Theme.dimensions.spacingS),
        onClick = {},
    )
}

@Preview
@Composable
fun FloatingButtonPreview() {
    // The trailing empty lambda fills FloatingButton's last parameter, its click handler, so
    // tapping the preview does nothing.
    FloatingButton(
        innerSize = Theme.dimensions.floatingButtonSizePhone,
        imagePadding = PaddingValues(Theme.dimensions.spacingS),
        vector = Theme.icons.section,
        label = "Clear Sectioning",
        enabled = true
    ) {
    }
}

/**
 * Icon and label are fixed from Theme; callers choose only size, padding and placement.
 */
@Composable
fun ClearSectionButton(
    modifier: Modifier = Modifier,
    innerSize: Dp,
    imagePadding: PaddingValues,
    onExitSectioningButtonClicked: () -> Unit
) {
    // Always enabled, so the callback runs on every tap; this composable never disables itself.
    FloatingButton(
        modifier = modifier,
        innerSize = innerSize,
        imagePadding = imagePadding,
        vector = Theme.icons.section,
        label = Theme.strings.clearSectioning,
        enabled = true,
        function = onExitSectioningButtonClicked
    )
}
