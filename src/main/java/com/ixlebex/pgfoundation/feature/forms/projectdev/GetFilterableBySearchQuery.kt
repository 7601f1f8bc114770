/*
 * Carries one form instance's filterable fields as an immutable value.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * Instance, template, status and creator are required; assignee is a plain nullable String rather
 * than a typed uid, and both dates, location and template type may be null.
 */
data class GetFilterableBySearchQuery(
    val uid: FormInstanceUid,
    val formTemplateUid: FormTemplateUid,
    val status: DbEnum<FormInstanceStatus>,
    val assigneeUid: String?,
    val createdBy: OxygenUid,
    val formDate: RelativeDate?,
    val locationUid: GGLocationUid?,
    val dueDate: RelativeDate?,
    val formTemplateType: DbEnum<FormTemplateType>?
)
