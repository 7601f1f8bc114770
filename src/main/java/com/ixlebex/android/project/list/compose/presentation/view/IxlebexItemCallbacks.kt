package com.ixlebex.android.project.list.compose.presentation.view

/**
 * Only click and menu handlers; unlike AccItemCallbacks, it has no sync actions.
 */
data class IxlebexItemCallbacks(
    val onProjectClicked: (IxlebexProjectItemViewModel) -> Unit,
    val onMenuClicked: (IxlebexProjectItemViewModel) -> Unit
)
