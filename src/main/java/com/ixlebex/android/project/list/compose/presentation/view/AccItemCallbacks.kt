/*
 * Groups the click handlers for a project list item, and each handler receives the clicked item.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

/**
 * As a data class, two instances are equal only when every handler reference is equal.
 */
data class AccItemCallbacks(
    val onProjectClicked: (AccProjectListItem) -> Unit,
    val onMenuClicked: (AccProjectListItem) -> Unit,

    val onCancelSyncClicked: (AccProjectListItem) -> Unit,
    val onViewProgressClicked: (AccProjectListItem) -> Unit,
    val onSyncClicked: (AccProjectListItem) -> Unit,
    val onViewSyncErrorsClicked: (AccProjectListItem) -> Unit
) {
    companion object {
        /**
         * Handlers that do nothing, for previews.
         */
        val NO_OP = AccItemCallbacks({}, {}, {}, {}, {}, {})
    }
}
