/*
 * Shows an extended floating action button with the single-line label "Scanner" and an empty icon
 * slot, and calls the given listener on each click.
 */
package com.ixlebex.assets.ui.sections

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AssetsScannerButton(clickListener: () -> Unit) {
    ExtendedFloatingActionButton(
        text = {
            Text(
                text = "Scanner",
                maxLines = 1,
            )
        },
        onClick = clickListener,
        modifier = Modifier,
        icon = {},
    )
}
