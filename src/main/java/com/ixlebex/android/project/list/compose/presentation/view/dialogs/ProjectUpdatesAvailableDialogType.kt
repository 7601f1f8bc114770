package com.ixlebex.android.project.list.compose.presentation.view.dialogs

import com.ixlebex.pgfoundation.domain.sync.SyncGroup

/**
 * Build variants carry sync groups; Ixlebex variants need only the project uid.
 */
sealed class ProjectUpdatesAvailableDialogType {
    data class Build(
        val projectUid: String,
        val syncGroups: List<SyncGroup>,
        val debugMessage: String? = null
    ) : ProjectUpdatesAvailableDialogType()

    data class Ixlebex(val projectUid: String) : ProjectUpdatesAvailableDialogType()
}
