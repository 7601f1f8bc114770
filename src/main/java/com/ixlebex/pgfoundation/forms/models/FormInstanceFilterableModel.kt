/*
 * Bundles a form instance's identity with its template, status, assignee, creator, form and due
 * dates, location and template type.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * The nullable fields can be absent; assigneeUid is a plain String while createdBy uses OxygenUid.
 */
data class FormInstanceFilterableModel(
    val uid: FormInstanceUid,
    val formTemplateUid: FormTemplateUid,
    val status: FormInstanceStatus,
    val assigneeUid: String?,
    val createdBy: OxygenUid,
    val formDate: RelativeDate?,
    val locationUid: GGLocationUid?,
    val dueDate: RelativeDate?,
    val formTemplateType: FormTemplateType?
)
