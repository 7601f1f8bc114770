/*
 * Binds one in-cloud project to a project-click callback, so invoking this no-argument function
 * passes that stored project to the callback.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

private class InCloudProjectClick(
  private val onProjectClicked: (IxlebexProjectListItem.InCloud) -> Unit,
  private val project: IxlebexProjectListItem.InCloud
) : () -> Unit {

  override fun invoke() = onProjectClicked(project)
}
