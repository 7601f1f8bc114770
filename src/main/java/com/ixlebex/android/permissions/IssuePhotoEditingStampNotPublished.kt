/*
 * Wraps PrivilegeEngine.isIssueCreatorAndStampNotPublished as a no-argument function and serves as
 * the switchMapOr fallback in IssuePhotoEditingAssociated. An empty Optional stamp goes to the
 * engine unchanged.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class IssuePhotoEditingStampNotPublished(
    private val privilegeEngine: PrivilegeEngine,
    private val issue: Issue,
    private val stamp: Optional<Punch>
) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {
        return privilegeEngine.isIssueCreatorAndStampNotPublished(issue, stamp)
    }
}
