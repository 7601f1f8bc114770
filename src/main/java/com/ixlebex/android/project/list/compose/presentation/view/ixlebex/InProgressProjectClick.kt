/*
 * Holds an in-progress project and its click callback, and acts as a zero-argument handler that
 * forwards the stored project to that callback when invoked.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

private class InProgressProjectClick(
  private val onProjectClicked: (IxlebexProjectListItem.InProgress) -> Unit,
  private val project: IxlebexProjectListItem.InProgress
) : () -> Unit {

  override fun invoke() = onProjectClicked(project)
}
