/*
 * Forwards a flat table-row button to AlloyButton.AlloyButtonFlat, passing its arguments through
 * unchanged.
 */
package com.ixlebex.alloy.compose.widget.tablerow.accessories

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.button.AlloyButton

@Composable
fun AlloyTableRowButtonFlat(
    onClick: () -> Unit,
    modifier: Modifier,
    text: String,
    leadingIcon: Painter?
) {
    // leadingIcon may be null here, and the trailing 1 is the same fixed value on every call.
    AlloyButton.AlloyButtonFlat(
        onClick,
        modifier,
        text,
        leadingIcon,
        1
    )
}
