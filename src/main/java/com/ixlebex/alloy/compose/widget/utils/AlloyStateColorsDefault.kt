/*
 * Builds an AlloyStateColors from an enabled and a disabled colour, both Color.Unspecified unless
 * given, and remembers it so the same instance is reused until either colour changes.
 */
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

object AlloyStateColorsDefault {

  @Composable
  fun colors(enabledColor: Color = Color.Unspecified, disabledColor: Color = Color.Unspecified): AlloyStateColors =
      remember(enabledColor, disabledColor) {
        AlloyDefaultStateColors(
            colorEnabled = enabledColor,
            colorDisabled = disabledColor,
        )
      }
}
