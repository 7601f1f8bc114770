package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid

/**
 * Information about a particular company as it relates to a FormTemplate.
 */
data class FormTemplateCompanyModel(
    val companyUid: CompanyUid,
    val name: String?,
    val memberGroupUid: OxygenUid?,
    val imageUrl: String?,
    val formTemplatePermissions: FormTemplatePermissions
)
