/*
 * Holds a form instance's record as an immutable value, with creation and update timestamps and
 * nullable display names for the creator, the template and the last editor.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * The uid, template uid, status and both timestamps are non-null; formDate is a relative date,
 * while createdAt and updatedAt are absolute date-times.
 */
data class FormInstanceModelWithDisplayNames(
    val uid: FormInstanceUid,
    val createdAt: AbsoluteDateTime,
    val createdByDisplayName: String?,
    val formDate: RelativeDate?,
    val formNum: Long?,
    val formTemplateUid: FormTemplateUid,
    val formTemplateDisplayName: String?,
    val name: String?,
    val status: FormInstanceStatus,
    val updatedAt: AbsoluteDateTime,
    val updatedByDisplayName: String?
)
