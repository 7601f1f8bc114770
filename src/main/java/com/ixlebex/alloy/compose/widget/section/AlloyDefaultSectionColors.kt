/*
 * Chooses the light or dark background color from isLight. rememberUpdatedState returns one State
 * across recompositions and updates its value whenever the chosen color changes.
 */
package com.ixlebex.alloy.compose.widget.section

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultSectionColors(
  private val lightBackgroundColor: Color,
  private val darkBackgroundColor: Color,
) : AlloySectionColor {

  @Composable
  override fun backgroundColor(isLight: Boolean): State<Color> {
    return rememberUpdatedState(if (isLight) lightBackgroundColor else darkBackgroundColor)
  }
}
