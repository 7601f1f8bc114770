/*
 * Fixed dp spacing scale from zero to 64, also reused by Shapes for corner radii.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.ui.unit.dp

object Dimens {
    val none = 0.dp
    val spacingXXS = 4.dp
    val spacingXS = 8.dp
    val spacingS = 12.dp
    val spacingM = 16.dp
    val spacingL = 24.dp
    val spacingXL = 32.dp
    val spacingXXL = 64.dp
}
