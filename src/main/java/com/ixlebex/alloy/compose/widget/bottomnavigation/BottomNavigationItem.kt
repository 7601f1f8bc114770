/*
 * Describes one bottom navigation entry: drawable icon, optional label, enabled flag.
 */
package com.ixlebex.alloy.compose.widget.bottomnavigation

import androidx.annotation.DrawableRes

data class BottomNavigationItem(
    @DrawableRes val icon: Int,
    val name: String? = null,
    val enabled: Boolean = true,
)
