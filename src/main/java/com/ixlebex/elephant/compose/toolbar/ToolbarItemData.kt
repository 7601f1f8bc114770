/*
 * A toolbar entry: an icon, an optional description, optional child entries, and lambdas that
 * report selection and handle clicks.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.ui.graphics.vector.ImageVector

data class ToolbarItemData(val image: ImageVector,
                           val contentDescription: String = "",
                           val submenuData: List<ToolbarItemData> = emptyList(),
                           val isSelected: () -> Boolean = { false },
                           val onClick: () -> Unit = {})
