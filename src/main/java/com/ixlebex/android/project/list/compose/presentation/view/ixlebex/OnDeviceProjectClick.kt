/*
 * Captures an on-device project with its click callback, and calling the resulting zero-argument
 * function delivers that captured project to the callback.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

private class OnDeviceProjectClick(
  private val onProjectClicked: (IxlebexProjectListItem.OnDevice) -> Unit,
  private val project: IxlebexProjectListItem.OnDevice
) : () -> Unit {

  override fun invoke() = onProjectClicked(project)
}
