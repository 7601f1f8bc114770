package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction

/**
 * Search handlers receive the query or the search bar action, while menu actions take no
 * arguments.
 */
data class AppBarCallbacks(
    val onSearch: (String) -> Unit,
    val onSearchCompleted: (String) -> Unit,
    val onSearchBarActionClicked: (SearchBarAction) -> Unit,
    val onDebugOptionsClicked: () -> Unit,
    val onRefreshClicked: () -> Unit,
    val onSyncStatusClicked: () -> Unit,
    val onSendFeedbackClicked: () -> Unit,
    val onSettingsClicked: () -> Unit,
    val onSignoutClicked: () -> Unit
)
