/*
 * Adapts a menu callback that takes an in-progress project into a no-argument function by
 * capturing the project at construction and passing it on each invocation.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

private class InProgressProjectMenuClick(
  private val onMenuClicked: (IxlebexProjectListItem.InProgress) -> Unit,
  private val project: IxlebexProjectListItem.InProgress
) : () -> Unit {

  override fun invoke() {
    onMenuClicked(project)
  }
}
