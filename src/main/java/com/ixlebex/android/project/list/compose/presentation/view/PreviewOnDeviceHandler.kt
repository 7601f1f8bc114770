/*
 * Callback that takes an on-device project list item and ignores it, so it causes no side effects.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal object PreviewOnDeviceHandler : Function1<AccProjectListItem.OnDevice, Unit> {
    override fun invoke(it: AccProjectListItem.OnDevice) = Unit
}
