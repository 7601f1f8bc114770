/*
 * Holds the project to remove and whether it still has pending uploads.
 */
package com.ixlebex.android.project.list.compose.presentation.view.dialogs

import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItem

data class ProjectRemoveDialogArgs(
    val project: ProjectListItem,
    val hasPendingUploads: Boolean
)
