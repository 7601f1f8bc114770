/*
 * Holds a form instance's uid and status, who last submitted it and when (both nullable), and
 * whether it requires review.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class FormInstanceStatusInfoModel(
    val uid: FormInstanceUid,
    val status: FormInstanceStatus,
    val lastSubmittedBy: OxygenUid?,
    val lastSubmittedAt: AbsoluteDateTime?,
    val requiresReview: Boolean,
)
