/*
 * Read-only record pairing a form instance's status, wrapped in DbEnum, with who last submitted it
 * and when, both null when absent, plus a boolean review-requirement flag.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

data class GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(
    val uid: FormInstanceUid,
    val status: DbEnum<FormInstanceStatus>,
    val lastSubmittedBy: OxygenUid?,
    val lastSubmittedAt: AbsoluteDateTime?,
    val formsRequireReviewState: Boolean
)
