@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Custom Ripple Theme for the Alloy Button
 */
internal object AlloyButtonRippleTheme : RippleTheme {

    /**
     * Both color and alpha read the color currently provided through LocalAlloyRippleColor, so the
     * button ripple follows that value rather than a fixed theme color.
     */
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(
        contentColor = LocalAlloyRippleColor.current,
        lightTheme = AlloyTheme.colors.isLight
    )

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = LocalAlloyRippleColor.current,
        lightTheme = AlloyTheme.colors.isLight
    )
}
