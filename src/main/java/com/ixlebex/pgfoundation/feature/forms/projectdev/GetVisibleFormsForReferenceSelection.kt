/*
 * Bundles one form instance's uid, creator, date, number, name, status and update time with its
 * template's uid, name and status into one immutable value. Being a data class, its equality,
 * hashing and copy cover every constructor field.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

/**
 * Creator name, form date, form number and form name may be null, while the template name, both
 * statuses and the update time are non-null.
 */
data class GetVisibleFormsForReferenceSelection(
    val uid: FormInstanceUid,

    val createdByUid: OxygenUid,

    val createdByName: String?,

    val formDate: RelativeDate?,

    val formNum: Long?,

    val formTemplateUid: FormTemplateUid,

    val formName: String?,

    val formStatus: DbEnum<FormInstanceStatus>,

    val updatedAt: AbsoluteDateTime,

    val formTemplateName: String,

    val formTemplateStatus: DbEnum<FormTemplateStatus>
)
