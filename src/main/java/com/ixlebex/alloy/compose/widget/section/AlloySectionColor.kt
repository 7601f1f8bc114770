/*
 * Gives a section's background color as Compose State, for light or dark mode.
 */
package com.ixlebex.alloy.compose.widget.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface AlloySectionColor {
  @Composable
  fun backgroundColor(isLight: Boolean): State<Color>
}
