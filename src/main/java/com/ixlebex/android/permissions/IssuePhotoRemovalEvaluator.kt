/*
 * Decides for each issue and stamp whether a photo may be removed, by chaining three
 * PrivilegeEngine checks with switchMapOr: photo creator and associated, then
 * IssuePhotoRemovalStampNotPublished, then IssuePhotoRemovalIssuesUpdate.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

// Associated photo creator, or unpublished-stamp issue creator, or "issues.update" permission.
internal class IssuePhotoRemovalEvaluator(
    private val privilegeEngine: PrivilegeEngine,
    private val photo: Photo,
    private val membershipsFlow: Flowable<out List<GroupMembership>>,
    private val assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
    private val permissionsFlow: Flowable<List<String>>
) : (Issue, Optional<Punch>) -> Flowable<Boolean> {

    override fun invoke(issue: Issue, stamp: Optional<Punch>): Flowable<Boolean> {
        // Unlike the editing evaluator, this chain has no switchMapAnd. Each later check is passed
        // without being called, so switchMapOr decides whether it runs.
        return with(privilegeEngine) { privilegeEngine.isPhotoCreatorAndAssociated(photo, membershipsFlow, assigneesFlow).switchMapOr(IssuePhotoRemovalStampNotPublished(privilegeEngine, issue, stamp)).switchMapOr(IssuePhotoRemovalIssuesUpdate(privilegeEngine, permissionsFlow)) }
    }
}
