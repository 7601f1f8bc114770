/*
 * Immutable record holding a form template uid with an optional name and an optional template
 * type.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

data class GetRecentlyClosedTemplates(
    val formTemplateUid: FormTemplateUid,
    val name: String?,
    val templateType: DbEnum<FormTemplateType>?,
)
