/*
 * Builds the default radio button colors, taking any color not passed from the current AlloyTheme
 * colors. The result is remembered with all four colors as keys, so it is rebuilt only when one of
 * them changes and is reused across other recompositions.
 */
package com.ixlebex.alloy.compose.widget.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object AlloyRadioButtonColorsDefault {

  @Composable
  fun colors(
    selectedOuterColor: Color = AlloyTheme.colors.secondary,
    selectInnerColor: Color = AlloyTheme.colors.onSecondary,
    unselectedOuterColor: Color = AlloyTheme.colors.onSurface.copy(alpha = 0.6F),
    unselectedInnerColor: Color = AlloyTheme.colors.tertiary,
  ): AlloyRadioButtonColors =
      remember(
          selectedOuterColor,
          selectInnerColor,
          unselectedOuterColor,
          unselectedInnerColor,
      ) {
        AlloyDefaultRadioButtonColors(
            selectedOuterColor,
            selectInnerColor,
            unselectedOuterColor,
            unselectedInnerColor
        )
      }
}
