/*
 * Turns an on-device project and a menu callback into a no-argument click handler that calls the
 * callback with that project when invoked.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

private class OnDeviceProjectMenuClick(
  private val onMenuClicked: (IxlebexProjectListItem.OnDevice) -> Unit,
  private val project: IxlebexProjectListItem.OnDevice
) : () -> Unit {

  override fun invoke() {
    onMenuClicked(project)
  }
}
