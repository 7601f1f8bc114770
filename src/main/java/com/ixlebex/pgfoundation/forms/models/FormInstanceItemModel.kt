/*
 * Bundles a form instance's identifiers, status and optional descriptive fields into one immutable
 * value with generated equality and copy.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Only uid, formTemplateUid and status are required, and every other property may be null.
 */
data class FormInstanceItemModel(
    val uid: FormInstanceUid,
    val formTemplateUid: FormTemplateUid,
    val formNum: Long?,
    val name: String?,
    val formDate: RelativeDate?,
    val description: String?,
    val updatedByUserName: String?,
    val status: FormInstanceStatus,
    val locationName: String?
)
