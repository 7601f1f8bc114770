/*
 * Builds a GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid from the five values
 * decoded by FormInstanceStatusReviewCursorMapper. The parameter order matches that mapper's
 * lambda, so this object can be passed to it directly.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal object FormInstanceStatusReviewFactory : Function5<FormInstanceUid, DbEnum<FormInstanceStatus>, OxygenUid?, AbsoluteDateTime?, Boolean, GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid> {
    /**
     * Makes a plain constructor call with no checks, keeping the nullable submitter and timestamp
     * unchanged.
     */
    override fun invoke(
        uid: FormInstanceUid, status: DbEnum<FormInstanceStatus>, lastSubmittedBy: OxygenUid?, lastSubmittedAt: AbsoluteDateTime?, requiresReviewState: Boolean
    ): GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid =
        GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(uid, status, lastSubmittedBy, lastSubmittedAt, requiresReviewState)
}
