/*
 * Holds one immutable record of a form instance's fields together with the display names of its
 * creator, its last updater and its form template.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Equality, hashing and copy cover all eleven values; the three display names, formDate, formNum
 * and name are nullable, while uid, both timestamps, formTemplateUid and status are not.
 */
data class GetFormInstancesWithDisplayNamesByFormInstanceUids(
    val uid: FormInstanceUid,

    val createdAt: AbsoluteDateTime,

    val createdByDisplayName: String?,

    val formDate: RelativeDate?,

    val formNum: Long?,

    val formTemplateUid: FormTemplateUid,

    val name: String?,

    val status: DbEnum<FormInstanceStatus>,

    val updatedAt: AbsoluteDateTime,

    val updatedByDisplayName: String?,

    val formTemplateDisplayName: String?
)
