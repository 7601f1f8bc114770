/*
 * Builds a stream from PrivilegeEngine's association check and joins it through switchMapOr to a
 * fallback check on the issue creator and the stamp.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

// Associated with the issue, or else the issue creator while the stamp is still unpublished.
internal class IssuePhotoEditingAssociated(
    private val privilegeEngine: PrivilegeEngine,
    private val membershipsFlow: Flowable<out List<GroupMembership>>,
    private val assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
    private val issue: Issue,
    private val stamp: Optional<Punch>
) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {
        // The fallback is handed over as a function object that is not called here, so switchMapOr
        // decides whether and when it runs. The with block makes PrivilegeEngine the receiver for
        // the chain.
        return with(privilegeEngine) { privilegeEngine.areWeAssociatedFlow(membershipsFlow, assigneesFlow).switchMapOr(IssuePhotoEditingStampNotPublished(privilegeEngine, issue, stamp)) }
    }
}
