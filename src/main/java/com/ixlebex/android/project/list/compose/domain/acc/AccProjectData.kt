/*
 * Pairs a build project model with the list-item state built for it, so the list logic can keep
 * both together.
 */
package com.ixlebex.android.project.list.compose.domain.acc

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState

data class AccProjectData(
    val project: ProjectModel.Build,
    val projectListItemState: ProjectListItemState<AccProjectListItem>
)
