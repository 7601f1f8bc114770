/*
 * Keeps an assignee list from construction and, each time it is invoked with an
 * IssuePermissionsViewModel, passes that stored list to onRequestSaveAssignees.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel

internal class AssigneesSaveRequest(private val assignees: List<ProjectUserOrGroup>) :
    (IssuePermissionsViewModel) -> Unit {
    override fun invoke(model: IssuePermissionsViewModel) =
        model.onRequestSaveAssignees(assignees)
}
