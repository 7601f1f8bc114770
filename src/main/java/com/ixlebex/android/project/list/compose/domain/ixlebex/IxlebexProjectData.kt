package com.ixlebex.android.project.list.compose.domain.ixlebex

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState

/**
 * Pairs a IxleBex project with the list item state built for it.
 */
data class IxlebexProjectData(
  val project: ProjectModel.IxleBex,
  val projectListItemState: ProjectListItemState<IxlebexProjectListItem>
)
