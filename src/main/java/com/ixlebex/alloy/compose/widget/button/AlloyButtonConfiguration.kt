/*
 * Plain holder grouping a button's size, content padding and icon padding, with no behavior.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

class AlloyButtonConfiguration(
    val size: DpSize,
    val contentPadding: PaddingValues,
    val iconPadding: Dp
)
