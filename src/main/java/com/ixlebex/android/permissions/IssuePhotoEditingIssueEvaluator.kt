/*
 * Decides for each issue and stamp whether a photo may be edited, by chaining PrivilegeEngine
 * checks. The photo-creator stream is joined through switchMapAnd to IssuePhotoEditingAssociated,
 * and that result is joined through switchMapOr to IssuePhotoEditingIssuesUpdate.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

// (photo creator and associated/unpublished-stamp creator) or "issues.update" permission.
internal class IssuePhotoEditingIssueEvaluator(
    private val privilegeEngine: PrivilegeEngine,
    private val photo: Photo,
    private val membershipsFlow: Flowable<out List<GroupMembership>>,
    private val assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
    private val permissionsFlow: Flowable<List<String>>
) : (Issue, Optional<Punch>) -> Flowable<Boolean> {

    override fun invoke(issue: Issue, stamp: Optional<Punch>): Flowable<Boolean> {
        // The chain is applied left to right, so the permission check is attached to the result of
        // the and-step as a whole, not only to the association check.
        return with(privilegeEngine) { privilegeEngine.isPhotoCreator(photo).switchMapAnd(IssuePhotoEditingAssociated(privilegeEngine, membershipsFlow, assigneesFlow, issue, stamp)).switchMapOr(IssuePhotoEditingIssuesUpdate(privilegeEngine, permissionsFlow)) }
    }
}
