package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Base of all Alloy badge colors
 */
interface AlloyBadgeColorsBase {

    /**
     * [Composable] function that designates target color [State] based on param [enabled]
     */
    @Composable
    fun contentColor (enabled: Boolean): State<Color>

    /**
     * Background counterpart of contentColor, also chosen by enabled and returned as State.
     */
    @Composable
    fun badgeColor(enabled: Boolean): State<Color>
}
