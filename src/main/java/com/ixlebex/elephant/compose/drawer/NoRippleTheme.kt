/*
 * Defines a ripple theme whose four alpha values are all zero, so ripples drawn under it cannot be
 * seen. The file-level suppression allows use of the deprecated RippleTheme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object NoRippleTheme : RippleTheme {
  @Composable
  override fun defaultColor(): Color {
    return Color.Unspecified
  }

  @Composable
  override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}
