/*
 * Rule for sheetless photo removal: the engine's photo-creator-and-associated stream is joined by
 * switchMapOr to the "sheetless_issues.update" check, and no stamp is involved.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class IssuePhotoRemovalSheetlessEvaluator(
    private val privilegeEngine: PrivilegeEngine,
    private val photo: Photo,
    private val membershipsFlow: Flowable<out List<GroupMembership>>,
    private val assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
    private val permissionsFlow: Flowable<List<String>>
) : (Issue) -> Flowable<Boolean> {

    override fun invoke(issue: Issue): Flowable<Boolean> {
        // The memberships and assignees feed only the association check, and permissionsFlow goes
        // only to the fallback.
        return with(privilegeEngine) { privilegeEngine.isPhotoCreatorAndAssociated(photo, membershipsFlow, assigneesFlow).switchMapOr(IssuePhotoRemovalSheetlessUpdate(privilegeEngine, permissionsFlow)) }
    }
}
