/*
 * Adds badge background, border and content colors, each chosen by enabled state alone, to the
 * file version colors for the full variant's secondary-text badge.
 */
package com.ixlebex.alloy.compose.widget.fileversion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface AlloyFileVersionFullColors : AlloyFileVersionColors {
    @Composable
    fun badgeBackgroundColor(enabled: Boolean): State<Color>

    @Composable
    fun badgeBorderColor(enabled: Boolean): State<Color>

    @Composable
    fun badgeContentColor(enabled: Boolean): State<Color>
}
