/*
 * Builds the default tab colors from the theme's primary and secondary text colors, reusing one
 * instance across recompositions until either color argument changes.
 */
package com.ixlebex.alloy.compose.widget.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object AlloyTabColorsDefault {
    @Composable
    fun colors(
        selectedIndicatorColor: Color = AlloyTheme.colors.primary,
        unselectedIndicatorColor: Color = AlloyTheme.colors.textSecondary,
    ): AlloyTabColors =
        remember(selectedIndicatorColor, unselectedIndicatorColor) {
            // The indicator colors become the selected and unselected content colors, in that
            // order.
            AlloyDefaultTabColors(
                selectedIndicatorColor,
                unselectedIndicatorColor,
            )
        }
}
