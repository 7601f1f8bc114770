/*
 * A color source for a radio button, where each method turns the animated and selected flags into
 * a State<Color> for the outer or inner part.
 */
package com.ixlebex.alloy.compose.widget.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface AlloyRadioButtonColors {
  @Composable
  fun radioOuterColor(animated: Boolean, selected: Boolean): State<Color>

  @Composable
  fun radioInnerColor(animated: Boolean, selected: Boolean): State<Color>
}
