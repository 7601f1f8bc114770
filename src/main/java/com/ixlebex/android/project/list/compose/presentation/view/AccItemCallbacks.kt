package com.ixlebex.android.project.list.compose.presentation.view

/**
 * Every handler receives the row's view model, so one instance can serve all ACC rows.
 */
data class AccItemCallbacks(
    val onProjectClicked: (AccProjectItemViewModel) -> Unit,
    val onMenuClicked: (AccProjectItemViewModel) -> Unit,

    val onCancelSyncClicked: (AccProjectItemViewModel) -> Unit,
    val onViewProgressClicked: (AccProjectItemViewModel) -> Unit,
    val onSyncClicked: (AccProjectItemViewModel) -> Unit,
    val onViewSyncErrorsClicked: (AccProjectItemViewModel) -> Unit
)
