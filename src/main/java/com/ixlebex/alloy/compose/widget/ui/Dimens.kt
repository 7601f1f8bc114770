package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.ui.unit.dp

/**
 * Every step is a multiple of 4dp; XXL jumps from 32 to 64.
 */
object Dimens {
    val None = 0.dp
    val SpacingXXS = 4.dp
    val SpacingXS = 8.dp
    val SpacingS = 12.dp
    val SpacingM = 16.dp
    val SpacingL = 24.dp
    val SpacingXL = 32.dp
    val SpacingXXL = 64.dp
}
