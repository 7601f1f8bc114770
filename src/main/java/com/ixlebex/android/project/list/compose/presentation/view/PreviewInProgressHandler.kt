/*
 * Callback that accepts an in-progress on-device item and does nothing with it, returning Unit at
 * once.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal object PreviewInProgressHandler :
    Function1<AccProjectListItem.OnDevice.InProgress, Unit> {
    override fun invoke(it: AccProjectListItem.OnDevice.InProgress) = Unit
}
