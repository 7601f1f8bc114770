/*
 * Wraps PrivilegeEngine.isIssueCreatorAndAssociated as a no-argument function so it can be passed
 * into switchMapAnd chains, as IssuePhotoEditingSheetlessEvaluator does.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class IssuePhotoEditingCreatorAssociated(
    private val privilegeEngine: PrivilegeEngine,
    private val issue: Issue,
    private val membershipsFlow: Flowable<out List<GroupMembership>>,
    private val assigneesFlow: Flowable<List<ProjectUserOrGroup>>
) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {
        // The issue and both flows are fixed at construction, and each call asks the engine again.
        return privilegeEngine.isIssueCreatorAndAssociated(issue, membershipsFlow, assigneesFlow)
    }
}
