package com.ixlebex.elephant.compose.contextmenu

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * isVisible receives the menu's target, which may be null.
 */
data class ContextMenuItem(
    val name: String,
    val image: ImageVector,
    val isVisible: (target: Any?) -> Boolean,
    val onSelected: () -> Unit
)
