/*
 * Supplies a ripple theme whose ripple color and alpha follow the current AlloyTheme colors, plus
 * a composition local holding a ripple color.
 */
@file:Suppress("DEPRECATION_ERROR") // RippleTheme, LocalRippleTheme and rememberRipple are deprecated at ERROR level since material-ripple 1.7
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import androidx.compose.runtime.compositionLocalOf

/**
 * Default custom Ripple Theme for Alloy widgets
 */
object AlloyRippleTheme : RippleTheme {
    /**
     * Alpha is derived from primary while the color comes from primaryVariant, so the two can
     * follow different palette entries.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = AlloyTheme.colors.primary,
        lightTheme = AlloyTheme.colors.isLight
    )

    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(
        contentColor = AlloyTheme.colors.primaryVariant,
        lightTheme = AlloyTheme.colors.isLight
    )
}

/**
 * Read by AlloyButtonRippleTheme; falls back to black when no value is provided.
 */
val LocalAlloyRippleColor = compositionLocalOf { Color.Black }
