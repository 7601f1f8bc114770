/*
 * Turns a tapped project menu button into a view action on the Mobius loop that owns the menu's
 * project. The loop is chosen by the item's runtime type, and the action by the button.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.view.dialogs.ProjectMenu

internal class ProjectMenuButtonAction(
    private val args: ProjectMenu.Args?,
    private val accMobius: AccProjectListMobius,
    private val ixlebexMobius: IxlebexProjectListMobius
) : Function1<ProjectMenu.Button, Unit> {
    /**
     * The item is read from args on each call. If args or its project is null, or the item is of
     * neither list type, the outer else is taken and nothing happens.
     */
    override fun invoke(button: ProjectMenu.Button) = when (val itemToAdjust = args?.project) {
        is AccProjectListItem -> when (button) {
            // ACC items handle only EDIT, DELETE and REFRESH, so any other button, such as
            // DOWNLOAD or LEAVE, is ignored.
            ProjectMenu.Button.EDIT -> accMobius.onViewAction(
                AccProjectListMobius.Action.View.Project.Menu.OnEditOptionsClicked(itemToAdjust)
            )
            ProjectMenu.Button.DELETE -> accMobius.onViewAction(
                AccProjectListMobius.Action.View.Project.Menu.OnDeleteClicked(itemToAdjust)
            )
            ProjectMenu.Button.REFRESH -> accMobius.onViewAction(
                AccProjectListMobius.Action.View.Project.Menu.OnRefreshClicked(itemToAdjust)
            )
            else -> Unit
        }
        is IxlebexProjectListItem -> when (button) {
            // IxleBex items handle DOWNLOAD, DELETE, LEAVE and REFRESH, while EDIT and any other
            // button fall to else and are ignored.
            ProjectMenu.Button.DOWNLOAD -> ixlebexMobius.onViewAction(
                IxlebexProjectListMobius.Action.View.Project.Menu.OnDownloadClicked(itemToAdjust)
            )
            // For IxleBex projects, DELETE is sent as a remove action, not a delete action.
            ProjectMenu.Button.DELETE -> ixlebexMobius.onViewAction(
                IxlebexProjectListMobius.Action.View.Project.Menu.OnRemoveClicked(itemToAdjust)
            )
            ProjectMenu.Button.LEAVE -> ixlebexMobius.onViewAction(
                IxlebexProjectListMobius.Action.View.Project.Menu.OnLeaveClicked(itemToAdjust)
            )
            ProjectMenu.Button.REFRESH -> ixlebexMobius.onViewAction(
                IxlebexProjectListMobius.Action.View.Project.Menu.OnRefreshClicked(itemToAdjust)
            )
            else -> Unit
        }
        else -> Unit
    }
}
