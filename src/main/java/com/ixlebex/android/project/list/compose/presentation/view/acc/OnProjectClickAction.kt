/*
 * Binds one in-progress project to its click callback, so the pair can be passed anywhere a
 * no-argument action is expected.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal class OnProjectClickAction(
    private val onProjectClicked: (AccProjectListItem.OnDevice.InProgress) -> Unit,
    private val project: AccProjectListItem.OnDevice.InProgress,
) : () -> Unit {

    override fun invoke() {
        onProjectClicked(project)
    }
}
