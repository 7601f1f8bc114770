package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Composables with no provider above them get black. Only readers of this local recompose when a
 * provided value changes.
 */
val LocalAlloyRippleColor = compositionLocalOf { Color.Black }
