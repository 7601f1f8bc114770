package com.ixlebex.alloy.compose.widget.divider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Alloy dividers are horizontal or vertical lines used to group information spatially.
 */
object AlloyDivider {

    /**
     * Composes a new Alloy horizontal divider.
     *
     * @param modifier
     * @param color
     * @param useThemeColor will use AlloyTheme divider color when true. Overrides [color].
     */
    @Composable
    fun AlloyHorizontalDivider(
        modifier: Modifier = Modifier,
        color: AlloyDividerColor = AlloyDividerColor.LIGHT,
        useThemeColor: Boolean = false,
    ) {
        // Delegate to Foundation composables
        AlloyDividerFoundation.AlloyHorizontalDivider(modifier, color, useThemeColor)
    }

    /**
     * Composes a new Alloy vertical divider.
     *
     * @param modifier
     * @param color
     * @param useThemeColor will use AlloyTheme divider color when true. Overrides [color].
     */
    @Composable
    fun AlloyVerticalDivider(
        modifier: Modifier = Modifier,
        color: AlloyDividerColor = AlloyDividerColor.LIGHT,
        useThemeColor: Boolean = false,
    ) {
        // Delegate to Foundation composables
        AlloyDividerFoundation.AlloyVerticalDivider(modifier, color, useThemeColor)
    }
}
