/*
 * Has the same shape as IssuePhotoEditingIssueEvaluator but uses no stamp. The photo creator is
 * joined through switchMapAnd to IssuePhotoEditingCreatorAssociated, then through switchMapOr to
 * the "sheetless_issues.update" check.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

// (photo creator and associated issue creator) or "sheetless_issues.update" permission.
internal class IssuePhotoEditingSheetlessEvaluator(
    private val privilegeEngine: PrivilegeEngine,
    private val photo: Photo,
    private val membershipsFlow: Flowable<out List<GroupMembership>>,
    private val assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
    private val permissionsFlow: Flowable<List<String>>
) : (Issue) -> Flowable<Boolean> {

    override fun invoke(issue: Issue): Flowable<Boolean> {
        // Only the issue changes from call to call, because the photo and the three flows are
        // fixed at construction, so one evaluator can serve many issues.
        return with(privilegeEngine) { privilegeEngine.isPhotoCreator(photo).switchMapAnd(IssuePhotoEditingCreatorAssociated(privilegeEngine, issue, membershipsFlow, assigneesFlow)).switchMapOr(IssuePhotoEditingSheetlessUpdate(privilegeEngine, permissionsFlow)) }
    }
}
