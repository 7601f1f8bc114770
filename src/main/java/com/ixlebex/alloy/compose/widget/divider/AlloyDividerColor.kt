/*
 * Selects between the two fixed divider shades, light and dark.
 */
package com.ixlebex.alloy.compose.widget.divider

enum class AlloyDividerColor {
    LIGHT, DARK
}
