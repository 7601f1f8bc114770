package com.ixlebex.alloy.compose.widget.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Contains the default section colors.
 */
object AlloySectionColorsDefault {

  /**
   * Creates an [AlloySectionColor] with light and dark background colors.
   *
   * @param lightBackgroundColor The background color used in light mode.
   * @param darkBackgroundColor The background color used in dark mode.
   */
  @Composable
  fun colors(
    lightBackgroundColor: Color = AlloyTheme.colors.surface,
    darkBackgroundColor: Color = sectionDarkBackgroundColor,
  ): AlloySectionColor = remember(lightBackgroundColor, darkBackgroundColor) {
    // Keyed on both colors, so a new instance is made only when one of them changes. The default
    // dark color tracks the system theme, so toggling it recreates the instance.
    AlloyDefaultSectionColors(lightBackgroundColor, darkBackgroundColor)
  }
}
