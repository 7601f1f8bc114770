package com.ixlebex.android.project.list.compose.presentation.view

/**
 * Search handlers receive the current AppBarViewModel, while menu actions take no arguments.
 */
data class AppBarCallbacks(
    val onSearch: (AppBarViewModel) -> Unit,
    val onSearchCompleted: (AppBarViewModel) -> Unit,
    val onSearchBarActionClicked: (AppBarViewModel) -> Unit,
    val onDebugOptionsClicked: () -> Unit,
    val onRefreshClicked: () -> Unit,
    val onSyncStatusClicked: () -> Unit,
    val onSendFeedbackClicked: () -> Unit,
    val onSettingsClicked: () -> Unit,
    val onSignoutClicked: () -> Unit
)
