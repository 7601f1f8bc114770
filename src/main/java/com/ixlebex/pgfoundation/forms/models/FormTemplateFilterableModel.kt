package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Represent the minimum set of fields of a FormTemplate required to be filterable.
 */
data class FormTemplateFilterableModel(
    val uid: FormTemplateUid,
    val name: String,
    val createdAt: AbsoluteDateTime,
    val createdBy: OxygenUid,
    val templateType: FormTemplateType?
)
