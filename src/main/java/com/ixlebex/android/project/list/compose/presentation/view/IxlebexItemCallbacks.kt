/*
 * Holds the project-click and menu-click handlers for a list item, and each receives that item.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

data class IxlebexItemCallbacks(
    val onProjectClicked: (IxlebexProjectListItem) -> Unit,
    val onMenuClicked: (IxlebexProjectListItem) -> Unit
)
