/*
 * Holds one form template row: its uid, its name and an optional template type.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

data class GetAllCreateAbleFormTemplateNamesForUserLimited(
    val uid: FormTemplateUid,
    val name: String,
    val templateType: DbEnum<FormTemplateType>?
)
