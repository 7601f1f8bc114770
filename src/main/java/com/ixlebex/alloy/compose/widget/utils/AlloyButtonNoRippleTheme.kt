@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Remove ripple effect from Button
 */
internal object AlloyButtonNoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Unspecified

    /**
     * All four alpha values are zero, so no ripple is visible whatever defaultColor returns.
     */
    @Composable
    override fun rippleAlpha() = RippleAlpha(0f, 0f, 0f, 0f)
}
