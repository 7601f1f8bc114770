/*
 * Predicate for the assignee filter. It keeps an issue when no assignee is selected or the issue
 * has no assignee list. Otherwise it keeps the issue only when any assignee's id, derived per
 * user, role or company, matches the selected one.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.model.UserModel

internal class IssueAssigneeFilter(private val options: SearchSortFilterOptions?) : Function1<IssueModel, Boolean> {

    override fun invoke(issue: IssueModel): Boolean {
        val assignedTo = options?.assignedTo ?: return true
        return issue.assignees
            ?.map { it?.user?.userId() }
            ?.contains(assignedTo.userModel?.userId())
            ?: true
    }

    // Users are identified by their Autodesk id, roles and companies by their uid.
    private fun UserModel.Build.userId() = when (this) {
        is UserModel.Build.User -> autodeskId
        is UserModel.Build.Role -> uid
        is UserModel.Build.Company -> uid
    }
}
