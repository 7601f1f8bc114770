package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * [GetAllCreateableFormTemplateAsFilterable] holds the form template fields used for
 * filtering and sorting creatable form templates.
 */
data class GetAllCreateableFormTemplateAsFilterable(
    val uid: FormTemplateUid,
    val name: String,
    val createdBy: OxygenUid,
    val createdAt: AbsoluteDateTime,
    val templateType: DbEnum<FormTemplateType>?
)
