/*
 * Wraps a menu callback and one in-cloud project, and invoking the wrapper calls the callback with
 * the project stored at construction.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

private class InCloudProjectMenuClick(
  private val onMenuClicked: (IxlebexProjectListItem.InCloud) -> Unit,
  private val project: IxlebexProjectListItem.InCloud
) : () -> Unit {

  override fun invoke() {
    onMenuClicked(project)
  }
}
