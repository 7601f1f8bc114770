/*
 * Gives list item ripples their alpha and color from the Alloy theme colors, passed through the
 * stock Material ripple helpers.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ixlebex.android.components.compose.listitem

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object ListItemRippleTheme : RippleTheme {
  @Composable
  override fun rippleAlpha(): RippleAlpha {
    // Alpha depends on the primary color and on whether the theme is light.
    return RippleTheme.defaultRippleAlpha(AlloyTheme.colors.primary, AlloyTheme.colors.isLight)
  }

  @Composable
  override fun defaultColor(): Color {
    // The ripple color starts from primaryVariant.
    return RippleTheme.defaultRippleColor(AlloyTheme.colors.primaryVariant, AlloyTheme.colors.isLight)
  }
}
