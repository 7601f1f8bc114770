/*
 * Wraps PrivilegeEngine.isIssueCreatorAndStampNotPublished as a no-argument function and forms the
 * middle switchMapOr step of IssuePhotoRemovalEvaluator. The issue and stamp are fixed when the
 * evaluator builds it on each call.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import io.reactivex.Flowable

internal class IssuePhotoRemovalStampNotPublished(
    private val privilegeEngine: PrivilegeEngine,
    private val issue: Issue,
    private val stamp: Optional<Punch>
) : () -> Flowable<Boolean> {

    override fun invoke(): Flowable<Boolean> {
        return privilegeEngine.isIssueCreatorAndStampNotPublished(issue, stamp)
    }
}
