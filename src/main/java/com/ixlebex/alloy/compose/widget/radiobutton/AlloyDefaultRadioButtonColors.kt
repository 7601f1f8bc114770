/*
 * Picks one of two fixed colors for each of the outer and inner parts of a radio button, based on
 * whether it is selected, and returns it as Compose State. With animated set, a change of
 * selection fades to the new color over 200 ms. Otherwise the State switches at once.
 */
package com.ixlebex.alloy.compose.widget.radiobutton

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultRadioButtonColors(
  private val selectedOuterColor: Color,
  private val selectInnerColor: Color,
  private val unselectedOuterColor: Color,
  private val unselectedInnerColor: Color,
) : AlloyRadioButtonColors {
  @Composable
  override fun radioOuterColor(
    animated: Boolean,
    selected: Boolean
  ): State<Color> {
    val rawColor = if (selected) selectedOuterColor else unselectedOuterColor
    // Both branches return a State that follows rawColor on recomposition, so callers read its
    // value the same way whichever branch ran.
    return if (animated) animateColorAsState(
        targetValue = rawColor,
        animationSpec = tween(durationMillis = 200)
    )
    else rememberUpdatedState(newValue = rawColor)
  }

  @Composable
  override fun radioInnerColor(
    animated: Boolean,
    selected: Boolean
  ): State<Color> {
    // The inner pair uses the same logic: for example, selected false with animated false gives a
    // State holding unselectedInnerColor.
    val rawColor = if (selected) selectInnerColor else unselectedInnerColor
    return if (animated) animateColorAsState(
        targetValue = rawColor,
        animationSpec = tween(durationMillis = 200)
    )
    else rememberUpdatedState(newValue = rawColor)
  }
}
