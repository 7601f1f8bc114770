package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

internal class ProjectListItemClickHandler(
    private val accMobius: AccProjectListMobius
) {
    /**
     * Sends the tapped project row to the acc loop as a click action. This handler never notifies
     * the ixlebex loop.
     */
    operator fun invoke(item: AccProjectListItem) {
        accMobius.onViewAction(Action.View.Project.ListItem.OnClicked(item))
    }
}
